// Stand-in for the maker's store-rating prompt: there is no prompt, so nothing to turn off.
package com.weldanor.utils.rate;

import android.content.Intent;

public final class RateUtils {

    private RateUtils() {
    }

    public static void setNoRateQuestion(Intent intent) {
    }
}
