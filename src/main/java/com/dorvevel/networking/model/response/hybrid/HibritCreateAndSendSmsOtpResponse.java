/*
 * Adds nothing to HibritResponse; its inherited fields are the whole payload.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritCreateAndSendSmsOtpResponse extends HibritResponse {
    public HibritCreateAndSendSmsOtpResponse() {
    }
}
