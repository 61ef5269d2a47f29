// Stand-in for the maker's UI library: an information dialog, and the stored user type.
package com.weldanor.utils.user_interface.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldanor.utils.user_interface.AbstractSplashActivity;

public final class FragmentDialogUtil {

    private FragmentDialogUtil() {
    }

    /** Shows a dialog with a title, a message laid out with the gravity, and one "OK" button. */
    public static void showOneAnswerInfoDialogWithTitle(Context context, String title, String message, DialogInterface.OnClickListener listener, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", listener)
                .show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
    }

    public static final class UserDialog {

        private UserDialog() {
        }

        /** True when the stored user type (Settings, or the launch flag) is doctor. */
        public static boolean isDoctor(Context context) {
            return AbstractSplashActivity.USER_TYPE_DOCTOR.equals(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(AbstractSplashActivity.USER_TYPE_KEY, null));
        }
    }
}
