/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * the proof of a handled CMS command, serialized into the answer.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public class ProofContainer {
    private String activationProof;
    private String deviceInformation;

    public void setActivationProof(String activationProof) {
        this.activationProof = activationProof;
    }

    public void setDeviceInformation(String deviceInformation) {
        this.deviceInformation = deviceInformation;
    }
}
