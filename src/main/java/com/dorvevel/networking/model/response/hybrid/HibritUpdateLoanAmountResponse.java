/*
 * Adds no fields; parsing fills only the inherited Header and ResponseBody.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritUpdateLoanAmountResponse extends HibritResponse {
}
