/*
 * Empty reply type with no fields, declared final so it cannot be subclassed.
 */
package com.dorvevel.networking.model.response.user_operations;

public final class UpdateConsentResponse {
}
