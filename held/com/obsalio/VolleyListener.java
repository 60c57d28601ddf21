/*
 * Adapts Volley success and error callbacks to one NetworkCallback. A success passes the response
 * string with a null error. A failure is mapped to an ObsalioError and passed with a null
 * response.
 */
package com.obsalio;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyListener implements Response.ErrorListener, Response.Listener<String> {

    private NetworkCallback callback;

    VolleyListener(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response, null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ObsalioError obsalioError;
        // Checks run in order and the first match wins. A cancel, lost connection or parse failure
        // gets its own error type. Any other failure carrying a network response becomes a server
        // error with status code and body, and the rest become general errors with the message.
        if (error == null) {
            obsalioError = ObsalioError.generalInstance();
        } else if (error instanceof VolleyCancelError) {
            obsalioError = ObsalioError.cancelInstance();
        } else if (error instanceof NoConnectionError) {
            obsalioError = ObsalioError.noConnectionInstance();
        } else if (error instanceof VolleyParseError) {
            obsalioError = ObsalioError.invalidResponseInstance();
        } else if (error.networkResponse != null) {
            obsalioError = ObsalioError.serverErrorInstance(
                    error.getMessage(),
                    error.networkResponse.statusCode,
                    error.networkResponse.data
            );
        } else {
            obsalioError = ObsalioError.generalInstance(error.getMessage());
        }

        callback.onResponse(null, obsalioError);
    }
}
