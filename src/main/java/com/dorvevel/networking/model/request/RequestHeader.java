package com.dorvevel.networking.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The session values every request carries. ApiService.headerToMap and HeaderInterceptor send
 * them as HTTP headers under these names; a null value is left out.
 */
public class RequestHeader implements Serializable {

    @SerializedName("Channel")
    private String channel;
    @SerializedName("Language")
    private String language;
    @SerializedName("DeviceId")
    private String deviceId;
    @SerializedName("DeviceModel")
    private String deviceModel;
    @SerializedName("ApplicationId")
    private String applicationId;
    @SerializedName("AuthKey")
    private String authKey;
    @SerializedName("SessionToken")
    private String sessionToken;
    @SerializedName("ActivationId")
    private String activationId;
    @SerializedName("IpAddress")
    private String ipAddress;
    @SerializedName("Port")
    private String port;
    @SerializedName("ApplicationVersion")
    private String applicationVersion;
    @SerializedName("IsInnerService")
    private boolean innerService;

    public static RequestHeader createRequestHeader(String channel, String language, String deviceId,
                                                    String deviceModel, String applicationId,
                                                    String authKey, String sessionToken,
                                                    String activationId, String ipAddress,
                                                    String port, String applicationVersion,
                                                    boolean innerService) {
        RequestHeader header = new RequestHeader();
        header.channel = channel;
        header.language = language;
        header.deviceId = deviceId;
        header.deviceModel = deviceModel;
        header.applicationId = applicationId;
        header.authKey = authKey;
        header.sessionToken = sessionToken;
        header.activationId = activationId;
        header.ipAddress = ipAddress;
        header.port = port;
        header.applicationVersion = applicationVersion;
        header.innerService = innerService;
        return header;
    }

    /**
     * A header with the same values, for a request that changes its own copy.
     */
    public RequestHeader copy() {
        return createRequestHeader(channel, language, deviceId, deviceModel, applicationId, authKey,
                sessionToken, activationId, ipAddress, port, applicationVersion, innerService);
    }

    public String getChannel() {
        return channel;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getActivationId() {
        return activationId;
    }

    public void setActivationId(String activationId) {
        this.activationId = activationId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPort() {
        return port;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }
}
