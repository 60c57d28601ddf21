/*
 * Gender with int codes. Undefined is -1, so each code is one below its ordinal().
 */
package com.dorvevel.networking.model.common;

public enum Gender {
    Undefined(-1),
    Male(0),
    Female(1);

    private int gender;

    Gender(int gender) {
        this.gender = gender;
    }

    public final int getGender() {
        return this.gender;
    }
}
