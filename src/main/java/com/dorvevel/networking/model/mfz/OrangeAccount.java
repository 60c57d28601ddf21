/*
 * Adds definition data to the fields inherited from Account: the channel, date, registration
 * number, kind and status. Each is filled from the JSON key named in its annotation. Every
 * accessor is a plain get or set with no checks, so null enums or dates pass through unchanged.
 */
package com.dorvevel.networking.model.mfz;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.ChannelType;

import java.io.Serializable;
import java.util.Date;

public class OrangeAccount extends Account implements Serializable {

    @SerializedName("DefinitionChannel")
    private ChannelType definitionChannel;

    /**
     * Gson turns the JSON value into this Date through the Date handling configured on the Gson
     * instance. A mismatched format fails parsing rather than storing null.
     */
    @SerializedName("DefinitionDate")
    private Date definitionDate;

    /**
     * As a primitive int, this reads 0 when the JSON omits the key, so 0 cannot be told apart from
     * a missing number.
     */
    @SerializedName("DefinitionRegistrationNo")
    private int definitionRegistrationNo;

    /**
     * Unless a custom adapter is registered, Gson matches enum constants by name, not by the int
     * each constant carries. So the JSON must hold "N" or "E" rather than 1 or 2.
     */
    @SerializedName("OrangeAccountKind")
    private OrangeAccountKind orangeAccountKind;

    /**
     * The field and its accessors use the spelling orangeAccounStatus, so callers must use the
     * getter and setter under that exact name.
     */
    @SerializedName("OrangeAccountStatus")
    private OrangeAccountStatus orangeAccounStatus;

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return definitionChannel
     */
    public ChannelType getDefinitionChannel() {
        return definitionChannel;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param definitionChannel
     */
    public void setDefinitionChannel(ChannelType definitionChannel) {
        this.definitionChannel = definitionChannel;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return definitionDate
     */
    public Date getDefinitionDate() {
        // This returns the stored Date object itself, so a caller that mutates it changes this
        // account's date.
        return definitionDate;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param definitionDate
     */
    public void setDefinitionDate(Date definitionDate) {
        this.definitionDate = definitionDate;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return definitionRegistrationNo
     */
    public int getDefinitionRegistrationNo() {
        return definitionRegistrationNo;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param definitionRegistrationNo
     */
    public void setDefinitionRegistrationNo(int definitionRegistrationNo) {
        this.definitionRegistrationNo = definitionRegistrationNo;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return orangeAccountKind
     */
    public OrangeAccountKind getOrangeAccountKind() {
        return orangeAccountKind;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param orangeAccountKind
     */
    public void setOrangeAccountKind(OrangeAccountKind orangeAccountKind) {
        this.orangeAccountKind = orangeAccountKind;
    }

    /**
     * <p>
     *     Getter
     * </p>
     *
     * @return orangeAccounStatus
     */
    public OrangeAccountStatus getOrangeAccounStatus() {
        return orangeAccounStatus;
    }

    /**
     * <p>
     *     Setter
     * </p>
     *
     * @param orangeAccounStatus
     */
    public void setOrangeAccounStatus(OrangeAccountStatus orangeAccounStatus) {
        this.orangeAccounStatus = orangeAccounStatus;
    }
}
