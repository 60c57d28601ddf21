/*
 * Reuses SendSmsOtpRequest's body and constructor unchanged and differs only in the reply type, so
 * the same payload is parsed into SendTransactionAuthenticationSmsOtpResponse instead.
 */
package com.dorvevel.networking.model.request.common;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.activation.SendSmsOtpRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.common.SendTransactionAuthenticationSmsOtpResponse;

import java.lang.reflect.Type;

/**
 * Sms token alma için istek
 */

public class SendTransactionAuthenticationSmsOtpRequest extends SendSmsOtpRequest {

    /**
     * All three codes are passed straight to the parent constructor; this class adds no checks and
     * no state of its own.
     */
    public SendTransactionAuthenticationSmsOtpRequest(int languageCode, int applicationCode, int channelCode) {
        super(languageCode, applicationCode, channelCode);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<SendTransactionAuthenticationSmsOtpResponse>>() {
        }.getType();
    }
}
