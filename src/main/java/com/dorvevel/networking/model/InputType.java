/*
 * Serializable enum of two input kinds, numeric and alphanumeric.
 */
package com.dorvevel.networking.model;

import java.io.Serializable;

public enum InputType implements Serializable {
    numeric,
    alphanumeric
}
