/*
 * Stand-in for a missing class of the bundled card-data part of the contactless-payment engine
 * (com.ixnenor.mcbp; its other classes are in src/main/java, the missing ones in stubs/):
 * the layout part of a card profile; its members come with the app classes that read them.
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

public class DC_CP_BL {
    private unnamed.McbpBuffer cardLayoutDescription;
    private CardholderValidators cardholderValidators = new CardholderValidators();

    public unnamed.McbpBuffer getCardLayoutDescription() {
        return cardLayoutDescription;
    }

    public CardholderValidators getCardholderValidators() {
        return cardholderValidators;
    }
}
