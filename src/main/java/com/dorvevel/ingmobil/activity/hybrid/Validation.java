/*
 * Serializable record of one validation result: a message, a code, the view or views it concerns,
 * and a sort order that decides how results are ordered.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.view.View;

import java.io.Serializable;

public class Validation implements Serializable , Comparable<Validation> {

    private String validationMessage;
    private String validationCode;
    private View view;
    private View[] views;
    /**
     * Sort key used by compareTo; only the Integer constructor and setSortOrder set it.
     */
    private Integer sortOrder;

    public Validation() {
    }

    public Validation(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    public Validation(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getValidationMessage() {
        return validationMessage;
    }

    public void setValidationMessage(String validationMessage) {
        this.validationMessage = validationMessage;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setViews(View[] views) {
        this.views = views;
    }

    public View[] getViews() {
        return views;
    }

    /**
     * Orders ascending by sortOrder: a result with 1 sorts before one with 3 because 1 - 3 = -2.
     * Both objects need a non-null sortOrder, since the subtraction unboxes it.
     */
    @Override
    public int compareTo(Validation another) {
        return sortOrder - another.getSortOrder();
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }
}
