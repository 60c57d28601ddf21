package com.dorvevel.networking.model.common;

import java.io.Serializable;

/**
 * One repo term offered in the term drop-down: its index in the term list as the key and its text
 * (the term with its day count) as the value. RepoScopeChangeHandler builds them from the term map
 * that ComponentDatePicker publishes; ComponentAdapterRepoRateList filters the rates by the key.
 */
public class RepoTermWithDayCount implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The drop-down shows the value. */
    @Override
    public String toString() {
        return value;
    }
}
