package unnamed;

/**
 * Base of the assistant's rule requests sent through Retrofit (OaMoneyTransferRuleApi,
 * OaRuleConfirmApi). The server can answer HTTP 200 with a code other than success in the
 * header; such an answer goes to the callback's failure method with its payload.
 */
public class BaseApiRequest {

    /** True for a header code that is neither missing nor the success code "0". */
    public static boolean isErrorCode(String responseCode) {
        return responseCode != null && !responseCode.isEmpty() && !"0".equals(responseCode);
    }
}
