/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the device-information answer's data: card profile logs, device data and the application's data.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data.mobilecheck;

public class MPA_Data {
    private DC_CP_Logs[] cardProfiles;
    private Object mobileDeviceData;
    private MPA_SpecificData mpaSpecificData;

    public void setCardProfiles(DC_CP_Logs[] value) { cardProfiles = value; }
    public void setMobileDeviceData(Object value) { mobileDeviceData = value; }
    public void setMPA_SpecificData(MPA_SpecificData value) { mpaSpecificData = value; }
}
