/*
 * Three message types for a regular order, including an Undefined value.
 */
package com.dorvevel.networking.model.request.regular_transfer;

import java.io.Serializable;

public enum RegularOrderMessageType implements Serializable {
    Undefined,
    IntraBank,
    EFT
}
