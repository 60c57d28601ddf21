/*
 * Lists fast-track entitlement kinds; hasPegasusPremium returns true for PegasusPremium,
 * PrivateBanking and All, and false only for None.
 */
package com.dorvevel.networking.model.response.fast_track;

import java.io.Serializable;

public enum FastTrackTypeEnum implements Serializable {
    None, PegasusPremium, PrivateBanking, All;

    public final boolean hasPegasusPremium() {
        return this == PegasusPremium || this == All || this == PrivateBanking;
    }
}
