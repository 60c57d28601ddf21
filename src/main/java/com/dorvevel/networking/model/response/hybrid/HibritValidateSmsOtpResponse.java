/*
 * Adds no fields of its own; its content is the inherited Header and ResponseBody.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritValidateSmsOtpResponse extends HibritResponse {
}
