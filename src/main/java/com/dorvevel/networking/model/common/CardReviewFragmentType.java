/*
 * Four constants naming card review sections, with no attached codes.
 */
package com.dorvevel.networking.model.common;

public enum CardReviewFragmentType {

    CURRENT_SPENDING,
    FUTURE_SPENDING,
    PENDING_TRANSACTIONS,
    STATEMENT
}
