/*
 * Subclass of the raw CompositionResponse with no fields, used as CreateReminderRequest's reply
 * type.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.dorvevel.networking.model.response.CompositionResponse;

public class CreateReminderResponse extends CompositionResponse {
}
