/*
 * CompositionResponse subclass with no members; the execute assistant requests use it as their
 * payload.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.dorvevel.networking.model.response.CompositionResponse;

public class EmptyResponse extends CompositionResponse {
}
