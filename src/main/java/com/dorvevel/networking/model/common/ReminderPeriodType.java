/*
 * Named reminder repetition periods, from Undefined through Yearly.
 */
package com.dorvevel.networking.model.common;

public enum ReminderPeriodType {
    Undefined, Once, Weekly, Monthly, Yearly
}
