/*
 * Enumerates card kinds, each with a numeric code and a display label, and maps codes back to
 * constants. Gson reads and writes the @SerializedName strings. UNDEFINED has no annotation, so
 * Gson maps it by its constant name.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public enum CardType {
    UNDEFINED(0, "Undefined"),
    @SerializedName("CreditCard")
    CREDITCARD	(1,"Credit Card"),
    @SerializedName("DebitCard")
    DEBITCARD(2,"Debit Card"),
    @SerializedName("VirtualCard")
    VIRTUALCARD(3,"Virtual Card"),
    @SerializedName("IninalCard")
    ININALCARD(4,"Ininal Card"),
    @SerializedName("HCECard")
    HCECARD(5,"HCE Card"),
    @SerializedName("PrePaidCard")
    PREPAIDCARD(6,"Prepaid Card");

    /**
     * The display label returned by getName. The JSON form comes from the annotation instead.
     */
    private String name;
    private int value;

    private CardType(int value, String name) {
        this.name = name;
        this.value=value;
    }

    public final int getValue(){ return value; }

    public final String getName() {
        return name;
    }

    /**
     * A hand-written lookup from code to constant. For example, getType(3) returns VIRTUALCARD,
     * while 0, negatives and anything above 6 return UNDEFINED. A new constant needs a case here
     * as well, or its code decodes as UNDEFINED.
     */
    public static CardType getType(int cardNumber) {
        switch (cardNumber) {
            case 1:
                return CardType.CREDITCARD;
            case 2:
                return CardType.DEBITCARD;
            case 3:
                return CardType.VIRTUALCARD;
            case 4:
                return CardType.ININALCARD;
            case 5:
                return CardType.HCECARD;
            case 6:
                return CardType.PREPAIDCARD;
            default:
                return CardType.UNDEFINED;

        }
    }
}
