package com.dorvevel.networking.model.response.payment;

import com.dorvevel.networking.model.response.ExecuteResponse;

/**
 * Adds nothing; its fields and JSON keys all come from ExecuteResponse.
 */
public class ExecuteMtvPaymentResponse extends ExecuteResponse {
}
