package com.dorvevel.networking.model.request.activation;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.request.CompositionRequest;

/**
 * Asks the backend to send a one-time password by SMS.
 */
public class SendSmsOtpRequest extends CompositionRequest {

    @SerializedName("LanguageCode")
    private int languageCode;

    @SerializedName("ApplicationCode")
    private int applicationCode;

    @SerializedName("ChannelCode")
    private int channelCode;

    public SendSmsOtpRequest(int languageCode, int applicationCode, int channelCode) {
        this.languageCode = languageCode;
        this.applicationCode = applicationCode;
        this.channelCode = channelCode;
    }
}
