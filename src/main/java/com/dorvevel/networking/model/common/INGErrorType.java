/*
 * Three error categories; INGError's message-only constructor assigns OTHER.
 */
package com.dorvevel.networking.model.common;

public enum INGErrorType {
    NETWORK,
    SESSION,
    OTHER
}
