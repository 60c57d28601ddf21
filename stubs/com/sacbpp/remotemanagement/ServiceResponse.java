/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the answer the app sends back for a CMS command.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class ServiceResponse {
    private String serviceRequestID;
    private String serviceResponseCode;
    private String serviceData;

    public void setServiceRequestID(String serviceRequestID) {
        this.serviceRequestID = serviceRequestID;
    }

    public void setServiceResponseCode(String serviceResponseCode) {
        this.serviceResponseCode = serviceResponseCode;
    }

    public void setServiceData(String serviceData) {
        this.serviceData = serviceData;
    }
}
