/*
 * Declares no fields, so any body mapped onto this type keeps no data.
 */
package com.dorvevel.networking.model.response.push_notification;

public class InsertPushRegistrationResponse {
}
