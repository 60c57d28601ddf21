/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the payment application's own data (status, version, reserved) in the device-information answer.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data.mobilecheck;

public class MPA_SpecificData {
    private String rfu;
    private String status;
    private String version;

    public void setRFU(String value) { rfu = value; }
    public void setStatus(String value) { status = value; }
    public void setVersion(String value) { version = value; }
}
