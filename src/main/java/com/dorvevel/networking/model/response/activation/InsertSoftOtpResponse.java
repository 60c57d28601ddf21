/*
 * An empty type: decoding any JSON object into it keeps none of its keys.
 */
package com.dorvevel.networking.model.response.activation;

public class InsertSoftOtpResponse {
}
