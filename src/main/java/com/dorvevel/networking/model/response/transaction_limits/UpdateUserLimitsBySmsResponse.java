/*
 * Declares no fields, so any body mapped onto this type keeps no data.
 */
package com.dorvevel.networking.model.response.transaction_limits;

public class UpdateUserLimitsBySmsResponse {
}
