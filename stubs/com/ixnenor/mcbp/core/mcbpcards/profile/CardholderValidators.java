/*
 * Stand-in for a missing class of the bundled card-data part of the contactless-payment engine
 * (com.ixnenor.mcbp): the cardholder verification method a card profile names (for example
 * "DEVICE_MOBILE_PIN").
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

public class CardholderValidators {
    private String cvm = "";

    public String getCVM() {
        return cvm;
    }
}
