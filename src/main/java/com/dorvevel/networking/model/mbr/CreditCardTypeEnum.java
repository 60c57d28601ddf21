/*
 * Lists card types with no codes, so name() and ordinal() are their only values; reordering
 * changes ordinals.
 */
package com.dorvevel.networking.model.mbr;

public enum CreditCardTypeEnum {
    Undefined,
    PegasusEski,
    PegasusClassic,
    Light,
    PegasusPremium
}
