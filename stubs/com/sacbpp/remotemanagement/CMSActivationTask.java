/*
 * Stand-in for the contactless-payment SDK (com.sacbpp.remotemanagement), which no registry serves:
 * a job that a CMS command asks for, run once the CMS accepts its proof.
 * Only the members that the app calls.
 */
package com.sacbpp.remotemanagement;

public abstract class CMSActivationTask {
    public abstract void execute() throws Exception;

    public abstract Object getResult();

    public abstract String getJobId();
}
