/*
 * Describes one input field of a utility: its key, a maximum length, _EN and _TR labels and
 * validation messages, and a regular expression kept as text. Nothing here validates input;
 * callers apply the length and the pattern themselves.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCompanyUtilityFieldModel implements Serializable{

    @SerializedName("FieldKey")
    private String fieldKey;
    /**
     * Primitive int, so a missing MaxLength reads as 0, which cannot be told apart from a stated
     * 0.
     */
    @SerializedName("MaxLength")
    private int maxLength;
    @SerializedName("Label_EN")
    private String label_EN;
    @SerializedName("Label_TR")
    private String label_TR;
    @SerializedName("ValidationMessage_EN")
    private String validationMessage_EN;
    @SerializedName("ValidationMessage_TR")
    private String validationMessage_TR;
    /**
     * Stored uncompiled. Passing it to Pattern.compile throws PatternSyntaxException if the text
     * is not a valid Java regex, and a null value throws NullPointerException.
     */
    @SerializedName("Regex")
    private String regex;

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getLabel_EN() {
        return label_EN;
    }

    public void setLabel_EN(String label_EN) {
        this.label_EN = label_EN;
    }

    public String getLabel_TR() {
        return label_TR;
    }

    public void setLabel_TR(String label_TR) {
        this.label_TR = label_TR;
    }

    public String getValidationMessage_EN() {
        return validationMessage_EN;
    }

    public void setValidationMessage_EN(String validationMessage_EN) {
        this.validationMessage_EN = validationMessage_EN;
    }

    public String getValidationMessage_TR() {
        return validationMessage_TR;
    }

    public void setValidationMessage_TR(String validationMessage_TR) {
        this.validationMessage_TR = validationMessage_TR;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }
}
