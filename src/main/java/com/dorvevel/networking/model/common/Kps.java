/*
 * Holds one person record read from JSON. Gson sets each private field from the key in its
 * @SerializedName annotation, and the getters and setters read or replace those fields one at a
 * time. Nothing here checks values or ties fields together, so a record can hold any mix of null
 * references and zeroed numbers. There is no derived state and no required call order.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import com.dorvevel.networking.model.common.hybrid.Town;
import java.util.Date;

public class Kps {

    /**
     * City and PlaceOfBirth share the City type but come from separate keys; filling one never
     * fills the other.
     */
    @SerializedName("City")
    private City city;

    @SerializedName("DateOfBirth")
    private Date dateOfBirth;

    /**
     * Each of the three Date fields is built from JSON text by whatever Date handling the reading
     * Gson instance uses; a missing key leaves the field null.
     */
    @SerializedName("DateOfTransaction")
    private Date dateOfTransaction;

    @SerializedName("District")
    private District district;

    /**
     * The four int fields (FamilyOrderNo, IndividualOrderNo, RecordNo, SkinCode) are primitives,
     * so an absent key and an explicit 0 both read back as 0.
     */
    @SerializedName("FamilyOrderNo")
    private int familyOrderNo;

    @SerializedName("FatherName")
    private String fatherName;

    @SerializedName("Gender")
    private Gender gender;

    @SerializedName("GivenDate")
    private Date givenDate;

    /**
     * GivenTown and Town use the Town type from the hybrid package, while City and District come
     * from this package.
     */
    @SerializedName("GivenTown")
    private Town givenTown;

    @SerializedName("IndividualOrderNo")
    private int individualOrderNo;

    /**
     * With Gson's default enum handling the JSON string must equal a constant name such as OK. A
     * string that matches no name leaves this field null, not Undefined, and the constant's int
     * code plays no part in the match.
     */
    @SerializedName("KpsStatus")
    private KpsStatusType kpsStatus;

    @SerializedName("MaritalStatus")
    private MaritalStatus maritalStatus;

    @SerializedName("MotherName")
    private String motherName;

    @SerializedName("Name")
    private String name;

    @SerializedName("PlaceOfBirth")
    private City placeOfBirth;

    @SerializedName("ReasonForGiven")
    private String reasonForGiven;

    @SerializedName("RecordNo")
    private int recordNo;

    @SerializedName("SecondName")
    private String secondName;

    @SerializedName("SerialNo")
    private String serialNo;

    @SerializedName("SkinCode")
    private int skinCode;

    @SerializedName("StatusInfo")
    private String statusInfo;

    @SerializedName("Surname")
    private String surname;

    /**
     * TCID is kept as a String, so callers get its text as received, with no numeric parsing.
     */
    @SerializedName("TCID")
    private String tcid;

    @SerializedName("Town")
    private Town town;

    /**
     * Getters return the stored reference itself, so changing a returned Date, for example with
     * setTime, changes the value held here.
     */
    public City getCity() {
        return city;
    }

    /**
     * Setters accept null and do no checking, so a caller can clear any reference field.
     */
    public void setCity(City city) {
        this.city = city;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public Date getDateOfTransaction() {
        return dateOfTransaction;
    }

    public void setDateOfTransaction(Date dateOfTransaction) {
        this.dateOfTransaction = dateOfTransaction;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public int getFamilyOrderNo() {
        return familyOrderNo;
    }

    public void setFamilyOrderNo(int familyOrderNo) {
        this.familyOrderNo = familyOrderNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getGivenDate() {
        return givenDate;
    }

    public void setGivenDate(Date givenDate) {
        this.givenDate = givenDate;
    }

    public Town getGivenTown() {
        return givenTown;
    }

    public void setGivenTown(Town givenTown) {
        this.givenTown = givenTown;
    }

    public int getIndividualOrderNo() {
        return individualOrderNo;
    }

    public void setIndividualOrderNo(int individualOrderNo) {
        this.individualOrderNo = individualOrderNo;
    }

    public KpsStatusType getKpsStatus() {
        return kpsStatus;
    }

    public void setKpsStatus(KpsStatusType kpsStatus) {
        this.kpsStatus = kpsStatus;
    }

    public MaritalStatus getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(MaritalStatus maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public City getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(City placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getReasonForGiven() {
        return reasonForGiven;
    }

    public void setReasonForGiven(String reasonForGiven) {
        this.reasonForGiven = reasonForGiven;
    }

    public int getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(int recordNo) {
        this.recordNo = recordNo;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getSkinCode() {
        return skinCode;
    }

    public void setSkinCode(int skinCode) {
        this.skinCode = skinCode;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public Town getTown() {
        return town;
    }

    public void setTown(Town town) {
        this.town = town;
    }
}
