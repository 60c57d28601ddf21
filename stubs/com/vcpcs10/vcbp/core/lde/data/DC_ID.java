/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * the check of a card profile id (17 bytes, written as 34 hex digits).
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data;

import unnamed.McbpBuffer;

public final class DC_ID {
    private DC_ID() {
    }

    public static boolean isValid(String id) {
        return id != null && id.matches("[0-9A-Fa-f]{34}");
    }

    public static boolean isValid(McbpBuffer id) {
        return id != null && isValid(id.toHex());
    }
}
