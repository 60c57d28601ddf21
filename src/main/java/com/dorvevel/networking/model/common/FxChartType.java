/*
 * Four chart ranges with no extra data; only the name and ordinal identify each one.
 */
package com.dorvevel.networking.model.common;

public enum FxChartType {
    LIVE, WEEK, MONTH, SIX_MONTH
}
