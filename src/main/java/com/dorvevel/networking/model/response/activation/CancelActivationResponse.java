/*
 * An empty type that any JSON object decodes into, with every key dropped; it carries no data.
 */
package com.dorvevel.networking.model.response.activation;

public class CancelActivationResponse {
}
