/*
 * Stand-in for a missing entry class of the bundled push and in-app message SDK (com.obsalio; its
 * other parts are held, the missing entry classes written in stubs/): an error the SDK reports to
 * the app's callbacks.
 */
package com.obsalio;

public class ObsalioError {
    public final int code;
    public final String message;

    public ObsalioError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
