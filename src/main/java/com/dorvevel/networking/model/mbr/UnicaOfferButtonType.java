/*
 * Three button kinds, each with an int code 0 to 2 returned by getButtonType.
 */
package com.dorvevel.networking.model.mbr;

public enum UnicaOfferButtonType {
    Undefined(0),
    OtherButton(1),
    DeleteButton(2);

    private int buttonType;

    UnicaOfferButtonType(int value) {
        buttonType = value;
    }

    public final int getButtonType() {
        return buttonType;
    }
}
