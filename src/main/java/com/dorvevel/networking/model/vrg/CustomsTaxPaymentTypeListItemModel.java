/*
 * Describes one customs tax payment type as Gson reads it: the type, its input field, a regex and
 * a display value. All are read-only, and toString returns the display value.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomsTaxPaymentTypeListItemModel implements Serializable {

    @SerializedName("Regex")
    private String regex;

    /**
     * With Gson's default enum handling the JSON value must equal a TaxPaymentTypeEnum constant
     * name, not its integer code; an unmatched name leaves this null.
     */
    @SerializedName("TaxPaymentType")
    private TaxPaymentTypeEnum taxPaymentTypeEnum;

    @SerializedName("TaxPaymentTypeField")
    private CustomsTaxPaymentTypeField mCustomsTaxPaymentTypeField;

    @SerializedName("TaxPaymentTypeDisplayValue")
    private String displayValue;

    public TaxPaymentTypeEnum getTaxPaymentTypeEnum() {
        return taxPaymentTypeEnum;
    }

    public CustomsTaxPaymentTypeField getCustomsTaxPaymentTypeField() {
        return mCustomsTaxPaymentTypeField;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getRegex() {
        return regex;
    }

    @Override
    public String toString() {
        return displayValue;
    }
}
