/*
 * Holds the header fields sent with a request, each bound to its JSON key through @SerializedName.
 * The static factory builds a complete header in one call by passing each argument to its setter.
 * Only the activation id can be read back, which HibritRequest.setHeader uses to blank a "-1"
 * value.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;

public class HibritRequestHeader {

    /**
     * All fields start null. Apart from the activation id, no field has a getter, so they leave
     * the object only through reflective serialization such as Gson's.
     */
    @SerializedName("IsInnerService")
    private String mIsInnerService = null;

    @SerializedName("ActivationId")
    private String mActivationId = null;

    @SerializedName("BaseSessionToken")
    private String mBaseSessionToken = null;

    @SerializedName("UserId")
    private String mUserId = null;

    /**
     * Declared without the explicit null initializer the other fields carry, but as a reference
     * field it still starts null.
     */
    @SerializedName("ApplicationVersion")
    private String applicationVersion;

    @SerializedName("IPAddress")
    private String mIPAddress = null;

    @SerializedName("SessionToken")
    private String mSessionToken = null;

    @SerializedName("ApplicationId")
    private String mApplicationId = null;

    @SerializedName("Language")
    private String mLanguage = null;

    @SerializedName("DeviceModel")
    private String mDeviceModel = null;

    @SerializedName("DeviceId")
    private String mDeviceId = null;

    /**
     * The arguments are positional and all Strings, so swapping two at a call site still compiles.
     * The setters run in a different order from the parameters, which has no effect because each
     * one writes only its own field.
     */
    public static HibritRequestHeader createRequestBodyHeader(String deviceId,
                                                              String deviceModel,
                                                              String language,
                                                              String ipAddress,
                                                              String userId,
                                                              String baseSessionToken,
                                                              String isInnerService,
                                                              String activationId,
                                                              String sessionToken,
                                                              String applicationId,
                                                              String applicationVersion) {

        HibritRequestHeader requestBody = new HibritRequestHeader();

        requestBody.setmDeviceId(deviceId);
        requestBody.setmDeviceModel(deviceModel);
        requestBody.setmLanguage(language);
        requestBody.setmIPAddress(ipAddress);
        requestBody.setmApplicationId(applicationId);
        requestBody.setmUserId(userId);
        requestBody.setmBaseSessionToken(baseSessionToken);
        requestBody.setmIsInnerService(isInnerService);
        // Stored exactly as given here; a "-1" only becomes empty later, when the header is passed
        // to HibritRequest.setHeader.
        requestBody.setmActivationId(activationId);
        requestBody.setmSessionToken(sessionToken);
        requestBody.setApplicationVersion(applicationVersion);

        return requestBody;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setmDeviceModel(String mDeviceModel) {
        this.mDeviceModel = mDeviceModel;
    }

    public void setmLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public void setmIPAddress(String mIPAddress) {
        this.mIPAddress = mIPAddress;
    }

    public void setmApplicationId(String mApplicationId) {
        this.mApplicationId = mApplicationId;
    }

    public void setmIsInnerService(String mIsInnerService) {
        this.mIsInnerService = mIsInnerService;
    }

    public void setmBaseSessionToken(String mBaseSessionToken) {
        this.mBaseSessionToken = mBaseSessionToken;
    }

    public void setmActivationId(String mActivationId) {
        this.mActivationId = mActivationId;
    }

    /**
     * The only getter, read by HibritRequest.setHeader to test for "-1".
     */
    public String getActivationId() {
        return mActivationId;
    }

    public void setmSessionToken(String mSessionToken) {
        this.mSessionToken = mSessionToken;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }
}
