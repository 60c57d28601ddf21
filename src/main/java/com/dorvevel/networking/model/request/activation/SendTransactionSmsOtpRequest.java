package com.dorvevel.networking.model.request.activation;

/**
 * Asks for the SMS code that confirms a transaction-limit change (/limit/otp/sms). The payload
 * and the reply are those of SendSmsOtpRequest.
 */
public class SendTransactionSmsOtpRequest extends SendSmsOtpRequest {

    public SendTransactionSmsOtpRequest(int languageCode, int applicationCode, int channelCode) {
        super(languageCode, applicationCode, channelCode);
    }
}
