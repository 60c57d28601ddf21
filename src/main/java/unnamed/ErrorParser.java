/*
 * Turns a Volley network error into the app's error object and classifies error codes. parseError
 * reads the server's Header block from the failed response body through parseResponseHeader and
 * copies its message and code. It then picks the type: NETWORK when the body gave neither field,
 * SESSION when the code is in sessionErrorCodes, and OTHER otherwise. isIgnorableError and
 * isLogoutError test an already parsed error's code against the other two fixed lists.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.ResponseHeader;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorParser {
    /**
     * Codes are compared as exact strings with equals, so a code with surrounding spaces or in
     * another form would not match.
     */
    private static final String[] sessionErrorCodes = new String[]{"11019", "11020", "11021", "33039", "11047"};
    private static final String[] notifiableErrorCodes = new String[]{"34240", "34239", "34282", "34283", "34285", "34286", "34729", "34730", "34731", "34732", "34733", "34734"};
    private static final String[] logoutErrorCodes = new String[]{"51021"};

    public static INGError parseError(VolleyError volleyError) {
        ResponseHeader responseHeader = parseResponseHeader(volleyError);
        INGError ingError = new INGError(INGErrorType.OTHER);
        if (volleyError.getMessage() != null) {
            ingError.setExtra(volleyError.getMessage());
        }

        // Both fields stay null when there is no response body, when the body is not JSON, or when
        // it has no Header object. Timeouts and unreadable replies therefore all become NETWORK.
        if (responseHeader.getResponseCode() == null && responseHeader.getResponseMessage() == null) {
            ingError.setType(INGErrorType.NETWORK);
        } else {
            if (responseHeader.getResponseMessage() != null) {
                ingError.setMessage(responseHeader.getResponseMessage());
            }

            if (responseHeader.getResponseCode() != null) {
                ingError.setErrorCode(responseHeader.getResponseCode());
                String[] codes;
                int count = (codes = sessionErrorCodes).length;

                for (int i = 0; i < count; ++i) {
                    String code = codes[i];
                    if (responseHeader.getResponseCode().equals(code)) {
                        ingError.setType(INGErrorType.SESSION);
                    }
                }
            }
        }

        new StringBuilder("Error parsed: ").append(ingError.toString());
        ErrorLogger.logInfo();
        return ingError;
    }

    private static ResponseHeader parseResponseHeader(VolleyError error) {
        ResponseHeader responseHeader = new ResponseHeader();
        // If any of these is null, the header stays empty, and parseError treats that as a network
        // error.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject response = new JSONObject(new String(error.networkResponse.data));
                responseHeader.setResponseMessage(response.getJSONObject("Header").getString("ResponseMessage"));
                // ResponseMessage is set before ResponseCode is read. A body with a message but no
                // code therefore yields a header with only the message, and parseError then keeps
                // type OTHER.
                responseHeader.setResponseCode(response.getJSONObject("Header").getString("ResponseCode"));
            } catch (JSONException e) {
                ErrorLogger.logInfo();
            }
        }

        return responseHeader;
    }

    public static boolean isIgnorableError(INGError error, boolean verbose) {
        // A verbose call never counts an error as ignorable. For example, code 34240 returns true
        // with verbose false and false with verbose true.
        if (error != null && !verbose) {
            if (error.getErrorCode() == null) {
                return false;
            } else {
                String[] codes;
                int count = (codes = notifiableErrorCodes).length;

                for (int i = 0; i < count; ++i) {
                    String code = codes[i];
                    if (error.getErrorCode().equals(code)) {
                        return true;
                    }
                }

                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isLogoutError(INGError error) {
        if (error == null) {
            return false;
        } else if (error.getErrorCode() == null) {
            return false;
        } else {
            String[] codes;
            int count = (codes = logoutErrorCodes).length;

            for (int i = 0; i < count; ++i) {
                String code = codes[i];
                if (error.getErrorCode().equals(code)) {
                    return true;
                }
            }

            return false;
        }
    }
}
