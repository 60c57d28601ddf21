/*
 * Subclass of the raw CompositionResponse that adds no fields or methods of its own.
 */
package com.dorvevel.networking.model.request.account;

import com.dorvevel.networking.model.response.CompositionResponse;

public class CreateSupportAccountApplicationResponse extends CompositionResponse {
}
