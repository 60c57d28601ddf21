/*
 * Two constants naming which fund list is meant: purchase or sale.
 */
package com.dorvevel.networking.model.request.investment;

public enum FundListType {
    PURCHASE,
    SELL
}
