/*
 * Stand-in for Google's conversion-tracking SDK (com.google.ads.conversiontracking), an ad service
 * that no registry serves here. It reports nothing; it keeps the last conversion the app reported.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    /** The last conversion reported: id, label, value and whether it repeats. */
    public static String lastConversion;

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
        lastConversion = conversionId + "/" + label + "/" + value + "/" + isRepeatable;
    }
}
