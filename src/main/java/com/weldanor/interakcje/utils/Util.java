/*
 * Formats drug text as HTML spans for display and provides small helpers to read a stream into
 * bytes and draw a random index. Both HTML helpers choose the Html.fromHtml overload by platform
 * version: the legacy-mode form from Android N, the one-argument form before it.
 */
package com.weldanor.interakcje.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.weldanor.interakcje.view.DrugDetailsRow;
import com.weldanor.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Util {
    public static final String NO_DATA = "BRAK";

    @SuppressWarnings("deprecation")
    public static Spanned getProperText(String input) {
        Spanned result;
        // Non-empty input is wrapped in bold tags; an empty string yields the plain NO_DATA text
        // instead.
        if (Utils.isAndroidVersionOrHigher(Build.VERSION_CODES.N)) {
            if (!input.isEmpty()) {
                result = Html.fromHtml(String.format("<b>%s</b>", input), Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(NO_DATA, Html.FROM_HTML_MODE_LEGACY);
            }
        } else {
            if (!input.isEmpty()) {
                result = Html.fromHtml(String.format("<b>%s</b>", input));
            } else {
                result = Html.fromHtml(NO_DATA);
            }
        }
        return result;
    }

    public static byte[] read(InputStream input) throws IOException {
        byte[] buffer = new byte[1024 * 4];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int n;
        // Copies in 4 KB chunks until read returns zero or less; the stream is left open for the
        // caller.
        while ((n = input.read(buffer)) > 0) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    public static int rand(int max) {
        // For positive max the result runs from 0 to max minus one: with max 10 and a random 0.73,
        // 7.3 truncates to 7.
        return (int) (max * Math.random());
    }

    public static void setTextFormHtml(DrugDetailsRow details, String text) {
        if (Utils.isAndroidVersionOrHigher(Build.VERSION_CODES.N)) {
            details.setCaption(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            details.setCaption(Html.fromHtml(text));
        }
    }
}
