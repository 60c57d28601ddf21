/*
 * Plain enum with Undefined at ordinal 0 and five further constants; it carries no codes or
 * methods.
 */
package com.dorvevel.networking.model.common;

public enum ActionType {
    Undefined,
    ToAccount,
    ToCreditCard,
    ToDebitCard,
    ToIban,
    Notify
}
