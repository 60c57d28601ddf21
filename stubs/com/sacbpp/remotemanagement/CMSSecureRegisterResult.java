/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the outcome of a secure CMS registration: status, activation data, user name or error.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

import unnamed.ResultCode;

public class CMSSecureRegisterResult {
    private final ResultCode status;
    private final CMSSecureActivationData activationData;
    private final String username;
    private String errorMessage;

    public CMSSecureRegisterResult(CMSSecureActivationData data, String username) {
        this.status = ResultCode.SUCCESS;
        this.activationData = data;
        this.username = username;
    }

    public CMSSecureRegisterResult(ResultCode status) {
        this.status = status;
        this.activationData = null;
        this.username = null;
    }

    public ResultCode getStatus() {
        return status;
    }

    public CMSSecureActivationData getActivationData() {
        return activationData;
    }

    public String getUsername() {
        return username;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
