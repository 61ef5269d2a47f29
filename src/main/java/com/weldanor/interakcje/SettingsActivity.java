/*
 * Opens a screen built from R.xml.preferences. getStartIntent gives the explicit Intent any caller
 * uses to open it.
 */
package com.weldanor.interakcje;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The preferences screen: the user type that FragmentDialogUtil.UserDialog.isDoctor reads.
 */
public class SettingsActivity extends PreferenceActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
