/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the message counters and current command of one CMS session.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class CMSToken {
    private int ref_C2M;
    private int m2C_Counter;
    private ServiceRequest serviceRequest;

    public int getRef_C2M() {
        return ref_C2M;
    }

    public void setRef_C2M(int ref_C2M) {
        this.ref_C2M = ref_C2M;
    }

    public void increment_M2C() {
        m2C_Counter++;
    }

    public int getM2C_Counter() {
        return m2C_Counter;
    }

    public ServiceRequest getServiceRequest() {
        return serviceRequest;
    }

    public void setServiceRequest(ServiceRequest serviceRequest) {
        this.serviceRequest = serviceRequest;
    }
}
