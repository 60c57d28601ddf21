/*
 * An empty type: decoding ignores every key in the body, so an instance holds no data.
 */
package com.dorvevel.networking.model.response.activation;

public class ChangeUnactivatedPasswordResponse {
}
