/*
 * Repeat intervals for a personal note, read from JSON by constant name.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum OaPersonalNotePeriodType implements Serializable {
    Undefined,
    Once,
    Weekly,
    Monthly,
    Yearly
}
