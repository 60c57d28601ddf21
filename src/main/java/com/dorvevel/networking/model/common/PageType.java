/*
 * Page identifiers, each paired with a string that in every case equals the constant's own name.
 */
package com.dorvevel.networking.model.common;

public enum PageType {
    Undefined("Undefined"),
    Dashboard("Dashboard"),
    Notifications("Notifications"),
    Mypage("Mypage");

    private String pageType;

    PageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Returns the stored string, for example "Mypage" for Mypage, so callers can send it to the
     * server.
     */
    public final String getPageType() {
        return pageType;
    }
}
