/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the device-information answer sent to the CMS.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data.mobilecheck;

public class MobileCheckResponse {
    private String cmsMpaId;
    private MPA_Data mpaData;

    public void setCMSMPA_ID(String value) { cmsMpaId = value; }
    public void setMPA_Data(MPA_Data value) { mpaData = value; }
}
