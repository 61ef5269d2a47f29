// Stand-in for the maker's UI library: a splash screen that loads in the background and then
// opens the app, passing on the launch intent's extras. Adverts are plain stand-ins.
package com.weldanor.utils.user_interface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AbstractSplashActivity extends AppCompatActivity {

    /** Boolean launch-intent extra that marks the user as a doctor. */
    public static final String IS_DOCTOR = "IS_DOCTOR";
    /** Default SharedPreferences key of the user type, and its doctor value. */
    public static final String USER_TYPE_KEY = "user_type";
    public static final String USER_TYPE_DOCTOR = "doctor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        new Thread(() -> {
            loadInBackground();
            runOnUiThread(() -> {
                Intent intent = createOnSuccesIntent();
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                finish();
            });
        }, "SplashLoader").start();
    }

    protected abstract Integer getContentView();

    protected abstract void loadInBackground();

    protected abstract Intent createOnSuccesIntent();

    /** Stores the doctor user type when the intent carries the IS_DOCTOR flag. */
    public static void putDontAskIsADoctorQuestionFlagAndSetUserADoctor(Context context, Intent intent) {
        if (intent != null && intent.getBooleanExtra(IS_DOCTOR, false)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(USER_TYPE_KEY, USER_TYPE_DOCTOR).apply();
        }
    }

    /** Advert stand-in: there is no advert flag to record. */
    public static void putAdvertFlag(Intent intent) {
    }
}
