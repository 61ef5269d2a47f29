// Stand-in for the maker's missing-item report library: posts a report of a missing item to a
// report server and tells the user whether it was received.
package com.weldanor.libsendnoitem;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SendNoItem {

    private static final int TIMEOUT_MS = 10000;

    private final Activity activity;
    private final String email;
    private final NoItemTypes type;
    private final String name;

    public SendNoItem(Activity activity, String email, NoItemTypes type, String name) {
        this.activity = activity;
        this.email = email;
        this.type = type;
        this.name = name;
    }

    /** Posts the report off the main thread, then shows the outcome in a toast. */
    public void startAsync(String url) {
        Context appContext = activity.getApplicationContext();
        String body = "type=" + encode(type.name())
                + "&name=" + encode(name)
                + "&email=" + encode(email)
                + "&package=" + encode(appContext.getPackageName());
        new Thread(() -> {
            boolean received = post(url, body);
            activity.runOnUiThread(() -> Toast.makeText(appContext,
                    received ? "Zgłoszenie zostało wysłane. Dziękujemy!" : "Nie udało się wysłać zgłoszenia.",
                    Toast.LENGTH_LONG).show());
        }, "SendNoItem").start();
    }

    private static boolean post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.w("SendNoItem", "Report not sent", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
