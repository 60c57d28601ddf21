/*
 * Payment states a reminder transaction can have, from Undefined through Unknown.
 */
package com.dorvevel.networking.model.common;

public enum ReminderTransactionStatus {
    Undefined, Paid, Unpaid, Awaiting, Unknown
}
