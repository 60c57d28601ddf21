/*
 * A three-way preference with numeric codes: Yes 1, No 2, Both 3, and Undefined 0 as the default.
 */
package com.dorvevel.networking.model.common;

public enum PreferenceYesNoBoth {
    Undefined(0),
    Yes(1),
    No(2),
    Both(3);

    private int mPreferenceYesNoBoth;

    PreferenceYesNoBoth(int preferenceYesNoBoth) {
        mPreferenceYesNoBoth = preferenceYesNoBoth;
    }

    public final int getPreferenceYesNoBoth() {
        return mPreferenceYesNoBoth;
    }
}
