/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * a limited-use key of a card profile: its id and content.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.lde.data;

import unnamed.McbpBuffer;

public class DC_LUK {
    private McbpBuffer dcLukId;
    private DC_LUK_Content content;

    public McbpBuffer getDC_LUK_ID() {
        return dcLukId;
    }

    public void setDC_LUK_ID(McbpBuffer id) {
        this.dcLukId = id;
    }

    public DC_LUK_Content getDC_LUK_CONTENT() {
        return content;
    }

    public void setDC_LUK_CONTENT(DC_LUK_Content content) {
        this.content = content;
    }
}
