/*
 * Kinds of rule component, matched to incoming JSON strings by exact constant name, since no
 * constant carries a serialized-name annotation.
 */
package com.dorvevel.networking.model.common;

public enum OaComponentType {
    Undefined,
    FromAccount,
    ToAccount,
    CardModel,
    Amount,
    Email,
    Sms,
    Push,
    Currency,
    CardSpendingType,
    TextField,
    CustomerNo,
    CustomerType,
    Explanation,
    PaymentType,
    Channel,
    IpAddress,
    UserId,
    Iban,
    Identification,
    Card,
    OrangeAccountInterestType,
    Record,
    ToOtherCustomerAccount,
    Bank,
    Reminder,
    PersonalNote,
}
