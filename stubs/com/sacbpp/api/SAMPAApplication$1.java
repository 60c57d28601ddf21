/*
 * Stand-in for the contactless-payment SDK's device-setup listener (the one SAMPAApplication hands
 * to the CMS registration): told when the wallet's activation has been stored. The SDK's wallet
 * set-up with the card management server that would follow is not rebuilt here.
 */
package com.sacbpp.api;

import unnamed.Activation;
import unnamed.MpaResultCallback;
import unnamed.RegistrationListener;

public class SAMPAApplication$1 implements RegistrationListener {
    final SAMPAApplication application;
    final MpaResultCallback callback;
    public Activation activation;

    public SAMPAApplication$1(SAMPAApplication application, MpaResultCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void onActivated(Activation activation) {
        this.activation = activation;
        // The card list is rebuilt with the new wallet.
        SAMPAApplication.b(true);
    }
}
