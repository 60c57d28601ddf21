/*
 * Holds no fields, so any JSON body deserializes into an empty object.
 */
package com.dorvevel.networking.model.response.location;

public class InsertLocationInfoResponse {
}
