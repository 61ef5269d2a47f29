// Stand-in for the maker's utility library: the general helpers the app calls.
package com.weldanor.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Utils {

    public static final Locale PL = new Locale("pl", "PL");

    private Utils() {
    }

    /**
     * @return the values in key order as an ArrayList (empty for an empty array), or null for null
     */
    public static <T> List<T> asList(SparseArray<T> array) {
        if (array == null) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.valueAt(i));
        }
        return list;
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAndroidVersionOrHigher(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    /** True for large and extra large screens. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
