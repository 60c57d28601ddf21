package com.ralnevan.sdk.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * A compatibility test that determines if the active google play services
 * library allows Ralnevan to function on the device.
 */
public class GooglePlayServicesTest extends CompatibilityTest {

    public GooglePlayServicesTest() {
    }

    /**
     * Any status other than SUCCESS fails the test. The message is getErrorString for that status,
     * even on success. An exception from the check becomes a failed result carrying that
     * exception.
     */
    private static CompatibilityTest.Result checkPlayServices(Context context) {

        CompatibilityTest.Result result;
        try {
            // test for google play services availability
            int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if (status != ConnectionResult.SUCCESS) {
                result = new CompatibilityTest.Result(false, GooglePlayServicesUtil.getErrorString(status), null);
            } else {
                result = new CompatibilityTest.Result(true, GooglePlayServicesUtil.getErrorString(status), null);
            }

        } catch (Exception e) {
            result = new CompatibilityTest.Result(false, "Google play services error", e);
        }
        return result;
    }

    @Override
    public CompatibilityTest.Result runTest(Context context) {
        return checkPlayServices(context);
    }
}
