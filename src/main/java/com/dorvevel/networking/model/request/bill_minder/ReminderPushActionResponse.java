/*
 * Empty reply payload used by the push-action, delete and transaction-status requests.
 */
package com.dorvevel.networking.model.request.bill_minder;

public class ReminderPushActionResponse {
}
