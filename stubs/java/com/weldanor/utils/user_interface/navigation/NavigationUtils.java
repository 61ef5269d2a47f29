// Stand-in for the maker's navigation library: opens the maker's other apps (the drug base and
// the medical scales app), which can't be had here. It tries their launch intents and otherwise offers
// a download. The package names are placeholders.
package com.weldanor.utils.user_interface.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class NavigationUtils {

    public static final String DRUG_BASE_PACKAGE = "pl.example.drugbase";
    public static final String NORMY_PACKAGE = "pl.example.normy";
    public static final String GID_EXTRA = "gid";

    private NavigationUtils() {
    }

    /** Opens the drug base app at the product; false when the app is not installed. */
    public static boolean navigateToDrugBaseDrWidget(Context context, int gid) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(DRUG_BASE_PACKAGE);
        if (intent == null) {
            return false;
        }
        intent.putExtra(GID_EXTRA, gid);
        context.startActivity(intent);
        return true;
    }

    /** Opens the medical scales app; false when it is not installed. */
    public static boolean navigateToNormyISkale(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(NORMY_PACKAGE);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void displayDownloadDrWidgetDialog(AppCompatActivity activity) {
        displayDownloadDialog(activity, "Aplikacja nie jest zainstalowana", "Aby zobaczyć opis leku, pobierz aplikację z bazą leków.", DRUG_BASE_PACKAGE);
    }

    public static void displayDownloadNormyDialog(AppCompatActivity activity) {
        displayDownloadDialog(activity, "Aplikacja nie jest zainstalowana", "Aby otworzyć kalkulatory i skale medyczne, pobierz aplikację.", NORMY_PACKAGE);
    }

    private static void displayDownloadDialog(AppCompatActivity activity, String title, String message, String packageName) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Pobierz", (dialog, which) -> {
                    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    if (market.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(market);
                    }
                })
                .setNegativeButton("Anuluj", null)
                .show();
    }
}
