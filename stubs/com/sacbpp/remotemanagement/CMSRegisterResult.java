/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the outcome of a CMS registration: its status, activation data or error message.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

import unnamed.ResultCode;

public class CMSRegisterResult {
    private final ResultCode status;
    private final CMSActivationData activationData;
    private String errorMessage;

    public CMSRegisterResult(CMSActivationData data) {
        this.status = ResultCode.SUCCESS;
        this.activationData = data;
    }

    public CMSRegisterResult(ResultCode status) {
        this.status = status;
        this.activationData = null;
    }

    public ResultCode getStatus() {
        return status;
    }

    public CMSActivationData getActivationData() {
        return activationData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
