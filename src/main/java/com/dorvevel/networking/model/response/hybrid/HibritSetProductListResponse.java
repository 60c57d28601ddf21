/*
 * Adds nothing of its own; only the inherited Header and ResponseBody are read.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritSetProductListResponse extends HibritResponse {
}
