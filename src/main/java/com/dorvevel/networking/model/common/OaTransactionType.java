/*
 * Says whether a save inserts a new record or updates an existing one, with Undefined as the
 * default.
 */
package com.dorvevel.networking.model.common;

public enum OaTransactionType {
    Undefined,
    Insert,
    Update
}
