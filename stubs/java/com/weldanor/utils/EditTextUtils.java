// Stand-in for the maker's utility library: sets HTML text on a TextView.
package com.weldanor.utils;

import android.text.Html;
import android.widget.TextView;

public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** Shows text as HTML; null gives an empty text. */
    public static void setTextFormHtml(TextView textView, String text) {
        textView.setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
