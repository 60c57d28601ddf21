/*
 * Three rule states, each keeping an int from 0 to 2 in a private field.
 */
package com.dorvevel.networking.model.common;

public enum OARuleStatusEnum {
    Undefined(0),
    Active(1),
    Passive(2);

    private int accountStatus;

    private OARuleStatusEnum(int accountStatus) {
        this.accountStatus = accountStatus;
    }
}
