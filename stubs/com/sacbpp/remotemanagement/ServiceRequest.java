/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * a command message from the CMS: its service id, request id and data.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class ServiceRequest {
    private String serviceID;
    private String serviceRequestID;
    private String serviceData;

    public String getServiceID() {
        return serviceID;
    }

    public String getServiceRequestID() {
        return serviceRequestID;
    }

    public String getServiceData() {
        return serviceData;
    }
}
