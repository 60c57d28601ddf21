/*
 * Adds no fields to CompositionResponse and does not itself declare Serializable.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.dorvevel.networking.model.response.CompositionResponse;

public class UpdatePermittedCommunicationResponse extends CompositionResponse {
}
