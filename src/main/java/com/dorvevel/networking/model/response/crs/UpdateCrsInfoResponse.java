/*
 * Declares no fields, so any keys in a parsed reply are ignored.
 */
package com.dorvevel.networking.model.response.crs;

public class UpdateCrsInfoResponse {
}
