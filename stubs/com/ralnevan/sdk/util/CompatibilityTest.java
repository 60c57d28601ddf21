/*
 * Stand-in for a missing class of the bundled older push SDK (com.ralnevan.sdk; see LogEvent): a
 * check of whether the device lets the SDK work, and its result.
 */
package com.ralnevan.sdk.util;

import android.content.Context;

public abstract class CompatibilityTest {
    public abstract Result runTest(Context context);

    public static class Result {
        public final boolean passed;
        public final String message;
        public final Exception error;

        public Result(boolean passed, String message, Exception error) {
            this.passed = passed;
            this.message = message;
            this.error = error;
        }
    }
}
