/*
 * Kinds of push notification that PushSettingsModel stores in its type field.
 */
package com.dorvevel.networking.model.common;

public enum PushNotificationTypeEnum {
    Undefined,
    SoftOtp,
    MoneyTransfer,
    BillPayment,
    Campaign,
    Reminder,
    InternetApprove,
    CashManagementApprove,
    NotificationSound
}
