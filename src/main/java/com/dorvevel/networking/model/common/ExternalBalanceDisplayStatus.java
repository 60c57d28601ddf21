/*
 * Two statuses whose getStatus text matches the constant's own name, Active or Passive.
 */
package com.dorvevel.networking.model.common;

public enum ExternalBalanceDisplayStatus {
    Active("Active"),
    Passive("Passive");

    private String status;

    ExternalBalanceDisplayStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }
}
