/*
 * Enum of information categories, with NotDefined first at ordinal 0.
 */
package com.dorvevel.networking.model.response.user_operations;

import java.io.Serializable;

public enum InformationType implements Serializable {
    NotDefined,
    Personaldentity,
    Fatca,
    CRS
}
