/*
 * Adds no fields, so it holds only the inherited Header and ResponseBody.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritSetCustomerContactResponse extends HibritResponse {
}
