/*
 * Holds user and authorization data that Gson reads from JSON: an auth level enum, two
 * authorization flags, name and ID strings, a branch code, an OTP retry count and an employee
 * flag. The setters do no validation, so any value the JSON carries or a caller sets is kept as
 * is.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class MblSessionExtension {

    /**
     * Gson leaves this null when the key is absent or the value matches no constant, so callers
     * must allow for a null level.
     */
    @SerializedName("AuthLevel")
    private AuthLevelTypeEnum authLevel;

    @SerializedName("MasakAuth")
    private boolean masakAuth;

    @SerializedName("UsaAuth")
    private boolean usaAuth;

    @SerializedName("Tckn")
    private String tckn;

    @SerializedName("Name")
    private String name;

    @SerializedName("SecondName")
    private String secondName;

    @SerializedName("Surname")
    private String surname;

    /**
     * This is a long, so codes beyond the int range still fit, and it is 0 when the key is absent.
     */
    @SerializedName("MainBranchCode")
    private long mainBranchCode;

    @SerializedName("OtpRetryCount")
    private int otpRetryCount;

    @SerializedName("IsEmployee")
    private boolean isEmployee;


    public AuthLevelTypeEnum getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(AuthLevelTypeEnum authLevel) {
        this.authLevel = authLevel;
    }

    public boolean isMasakAuth() {
        return masakAuth;
    }

    public void setMasakAuth(boolean masakAuth) {
        this.masakAuth = masakAuth;
    }

    public boolean isUsaAuth() {
        return usaAuth;
    }

    public void setUsaAuth(boolean usaAuth) {
        this.usaAuth = usaAuth;
    }

    public String getTckn() {
        return tckn;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public long getMainBranchCode() {
        return mainBranchCode;
    }

    public void setMainBranchCode(long mainBranchCode) {
        this.mainBranchCode = mainBranchCode;
    }

    public int getOtpRetryCount() {
        return otpRetryCount;
    }

    public void setOtpRetryCount(int otpRetryCount) {
        this.otpRetryCount = otpRetryCount;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    /**
     * This setter is named setIsEmployee, so JavaBeans tools that pair isEmployee with setEmployee
     * will not find a writable property. Gson sets the field directly and is not affected.
     */
    public void setIsEmployee(boolean employee) {
        isEmployee = employee;
    }
}
