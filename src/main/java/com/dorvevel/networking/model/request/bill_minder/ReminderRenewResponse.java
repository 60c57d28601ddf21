/*
 * Empty reply payload for ReminderRenewRequest.
 */
package com.dorvevel.networking.model.request.bill_minder;

public class ReminderRenewResponse {
}
