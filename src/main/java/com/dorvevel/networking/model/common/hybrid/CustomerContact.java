package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One customer contact object type
 */
public class CustomerContact implements Serializable {
    /**
     * Every boolean here is a primitive, so a key missing from the response reads as false, the
     * same as an explicit false.
     */
    @SerializedName("AbdExist")
    private boolean AbdExist;

    /**
     * Setting AbdExist leaves these five question flags unchanged, and each flag is set on its
     * own.
     */
    @SerializedName("AbdQuestion1")
    private boolean AbdQuestion1;

    @SerializedName("AbdQuestion2")
    private boolean AbdQuestion2;

    @SerializedName("AbdQuestion3")
    private boolean AbdQuestion3;

    @SerializedName("AbdQuestion4")
    private boolean AbdQuestion4;

    @SerializedName("AbdQuestion5")
    private boolean AbdQuestion5;

    @SerializedName("InfoSharingChecked")
    private boolean InfoSharingChecked;

    /**
     * InfoSharingVisible and InfoSharingText have getters but no setters, so they keep whatever
     * the response carried.
     */
    @SerializedName("InfoSharingVisible")
    private boolean InfoSharingVisible;

    /**
     * This is null when the response has no InfoSharingText.
     */
    @SerializedName("InfoSharingText")
    private String InfoSharingText;

    @SerializedName("WorkPlaceName")
    private String WorkPlaceName;

    @SerializedName("PermittedCommunication")
    private boolean PermittedCommunication;

    /**
     * Typed as AddressType, so only its SerializedName strings parse. Any other value, or a
     * missing key, leaves this null.
     */
    @SerializedName("NotificationType")
    private AddressType NotificationType;

    @SerializedName("DontLiveApsAddress")
    private boolean DontLiveApsAddress;

    @SerializedName("Email")
    private String Email;

    /**
     * The Java names carry an m prefix, but the JSON keys stay CrsFlag and CrsValue.
     */
    @SerializedName("CrsFlag")
    private boolean mCrsFlag;

    /**
     * Held as free text next to mCrsFlag. Neither setter checks one against the other.
     */
    @SerializedName("CrsValue")
    private String mCrsValue;


    /**
     * Getter for abdexist
     *
     * @return Returns true if abd exist, otherwise false.
     */
    public boolean isAbdExist() {
        return AbdExist;
    }

    /**
     * Set abd Exist
     *
     * @param abdExist boolean value for abd Exist
     */
    public void setAbdExist(boolean abdExist) {
        AbdExist = abdExist;
    }

    /**
     * Is abd question 1?
     *
     * @return a boolean.
     */
    public boolean isAbdQuestion1() {
        return AbdQuestion1;
    }

    /**
     * Set abd question 1
     *
     * @param abdQuestion1 boolean value for abd question 1
     */
    public void setAbdQuestion1(boolean abdQuestion1) {
        AbdQuestion1 = abdQuestion1;
    }

    /**
     * Is abd question 2?
     *
     * @return a boolean.
     */
    public boolean isAbdQuestion2() {
        return AbdQuestion2;
    }

    /**
     * Set abd question 2
     *
     * @param abdQuestion2 boolean value for abd question 2
     */
    public void setAbdQuestion2(boolean abdQuestion2) {
        AbdQuestion2 = abdQuestion2;
    }

    /**
     * Is abd question 3?
     *
     * @return a boolean.
     */
    public boolean isAbdQuestion3() {
        return AbdQuestion3;
    }

    /**
     * Set abd question 3
     *
     * @param abdQuestion3 boolean value for abd question 3
     */
    public void setAbdQuestion3(boolean abdQuestion3) {
        AbdQuestion3 = abdQuestion3;
    }

    /**
     * Is for abd question 4
     *
     * @return a boolean.
     */
    public boolean isAbdQuestion4() {
        return AbdQuestion4;
    }

    /**
     * Set abd question 4
     *
     * @param abdQuestion4 boolean value for abd question 4
     */
    public void setAbdQuestion4(boolean abdQuestion4) {
        AbdQuestion4 = abdQuestion4;
    }

    /**
     * Is abd question 5 answered
     *
     * @return a boolean.
     */
    public boolean isAbdQuestion5() {
        return AbdQuestion5;
    }

    /**
     * Set abd question 5
     *
     * @param abdQuestion5 boolean value for abd question 5
     */
    public void setAbdQuestion5(boolean abdQuestion5) {
        AbdQuestion5 = abdQuestion5;
    }

    /**
     * Is for info sharing checked
     *
     * @return a boolean
     */
    public boolean isInfoSharingChecked() {
        return InfoSharingChecked;
    }

    /**
     * Setter for info sharing
     *
     * @param infoSharingChecked set info sharing
     */
    public void setInfoSharingChecked(boolean infoSharingChecked) {
        InfoSharingChecked = infoSharingChecked;
    }

    /**
     * If info sharing is visible
     *
     * @return boolean value, true if visible, else false
     */
    public boolean isInfoSharingVisible() {
        return InfoSharingVisible;
    }

    /**
     * Return the info sharing text
     *
     * @return a string
     */
    public String getInfoSharingText() {
        return InfoSharingText;
    }

    /**
     * Return the workplace name
     *
     * @return a string
     */
    public String getWorkPlaceName() {
        return WorkPlaceName;
    }

    /**
     * Set the workplace with the value
     *
     * @param workPlaceName set workplace with the name
     */
    public void setWorkPlaceName(String workPlaceName) {
        WorkPlaceName = workPlaceName;
    }

    /**
     * Result for permitted communication
     *
     * @return boolean value
     */
    public boolean isPermittedCommunication() {
        return PermittedCommunication;
    }

    /**
     * Setter for permitted commmunication
     *
     * @param permittedCommunication the result
     */
    public void setPermittedCommunication(boolean permittedCommunication) {
        PermittedCommunication = permittedCommunication;
    }

    /**
     * Getter for notification type
     *
     * @return a type of new address
     */
    public AddressType getNotificationType() {
        // Returns null when the response held a missing or unrecognised type.
        return NotificationType;
    }

    /**
     * Setter for notification type
     *
     * @param notificationType the type for nw address
     */
    public void setNotificationType(AddressType notificationType) {
        this.NotificationType = notificationType;
    }

    /**
     * Result if user doesn't live at the APS address
     *
     * @return True if user doesn't live at the APS address and False otherwise
     */
    public boolean isDontLiveApsAddress() {
        return DontLiveApsAddress;
    }

    /**
     * Setter for DontLiveApsAddress
     *
     * @param dontLiveApsAddress a boolean value for the aps address status
     */
    public void setDontLiveApsAddress(boolean dontLiveApsAddress) {
        DontLiveApsAddress = dontLiveApsAddress;
    }

    /**
     * Getter for email
     *
     * @return Returns a string.
     */
    public String getEmail() {
        return Email;
    }

    /**
     * Set email
     *
     * @param email the email string
     */
    public void setEmail(String email) {
        Email = email;
    }

    /**
     * Returns the status if CRS has been chaeked
     *
     * @return the CRS flag
     */
    public boolean isCrsFlag() {
        return mCrsFlag;
    }

    /**
     * Set CRSFlag
     *
     * @param crsFlag the CRS flag
     */
    public void setCrsFlag(boolean crsFlag) {
        this.mCrsFlag = crsFlag;
    }

    /**
     * Returns null when CrsValue was absent.
     */
    public String getCrsValue() {
        return mCrsValue;
    }

    /**
     * Stores the value as given, including null or an unchecked string.
     */
    public void setCrsValue(String string) {
        this.mCrsValue = string;
    }
}
