/*
 * Extends nothing, unlike its siblings, so it carries no fields.
 */
package com.dorvevel.networking.model.response.hybrid;

public class HibritEndSessionResponse {

    public HibritEndSessionResponse() {
    }
}
