/*
 * Pairs a MaritalStatus with a display name.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import com.dorvevel.networking.model.common.hybrid.MaritalStatus;

public class MaritalStatusMenu {

    private MaritalStatus maritalStatus;
    private String name;

    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name, so a component that shows objects through toString displays it; a null
     * name comes back as null.
     */
    @Override
    public String toString() {
        return name;
    }
}
