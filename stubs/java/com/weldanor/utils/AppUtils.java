// Stand-in for the maker's utility library: the app-series flag. This app is not the calculator
// series, so the flag is false.
package com.weldanor.utils;

import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isCalcMed(Context context) {
        return false;
    }
}
