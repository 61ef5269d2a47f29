// Stand-in for the maker's prescription library: the button opens the prescription app for the
// product, which can't be had here; when it is not installed a download is offered. The package
// name is a placeholder.
package com.weldanor.libprescription;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public final class MakePrescription {

    public static final String PRESCRIPTION_PACKAGE = "pl.example.prescription";
    public static final String GID_EXTRA = "gid";

    private MakePrescription() {
    }

    public static void navigateToRecipesView(Button button, Activity activity, int gid) {
        button.setOnClickListener(v -> {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PRESCRIPTION_PACKAGE);
            if (intent != null) {
                intent.putExtra(GID_EXTRA, gid);
                activity.startActivity(intent);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("Aplikacja nie jest zainstalowana")
                    .setMessage("Aby wystawić receptę, pobierz aplikację do recept.")
                    .setPositiveButton("Pobierz", (dialog, which) -> {
                        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRESCRIPTION_PACKAGE));
                        if (market.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(market);
                        }
                    })
                    .setNegativeButton("Anuluj", null)
                    .show();
        });
    }
}
