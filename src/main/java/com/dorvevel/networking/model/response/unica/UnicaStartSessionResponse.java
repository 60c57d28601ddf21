/*
 * Holds the parsed body of a session start reply. It carries three strings: a timeout, a session
 * parameter and a customer parameter, each read by Gson from its named key.
 */
package com.dorvevel.networking.model.response.unica;

import com.google.gson.annotations.SerializedName;

public class UnicaStartSessionResponse {

    /**
     * The timeout stays the raw JSON string and is not parsed into a number here.
     */
    @SerializedName("UnicaTimeOutParameter")
    private String mUnicaTimeout;

    @SerializedName("SessionParameter")
    private String sessionParameter;

    @SerializedName("CustomerParameter")
    private String customerParameter;

    public String getSessionParameter() {
        return sessionParameter;
    }

    public void setSessionParameter(String sessionParameter) {
        this.sessionParameter = sessionParameter;
    }

    public String getCustomerParameter() {
        return customerParameter;
    }

    public void setCustomerParameter(String customerParameter) {
        this.customerParameter = customerParameter;
    }

    /**
     * The timeout can only be read, while the other two fields also have setters.
     */
    public String getUnicaTimeout() {
        return mUnicaTimeout;
    }
}
