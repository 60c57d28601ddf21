/*
 * An empty type: Gson can decode any JSON object into it, and it holds no values.
 */
package com.dorvevel.networking.model.response.activation;

public class CancelSoftOtpResponse {
}
