/*
 * Subclass of the raw CompositionResponse with no fields, used as the reply of both update
 * requests.
 */
package com.dorvevel.networking.model.request.bill_minder;

import com.dorvevel.networking.model.response.CompositionResponse;

public class UpdateReminderResponse extends CompositionResponse {
}
