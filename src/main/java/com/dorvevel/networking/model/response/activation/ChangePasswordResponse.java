/*
 * An empty type that accepts any JSON object on decode, keeping no fields from it.
 */
package com.dorvevel.networking.model.response.activation;

public class ChangePasswordResponse {
}
