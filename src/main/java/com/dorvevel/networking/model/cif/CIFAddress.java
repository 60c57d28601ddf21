package com.dorvevel.networking.model.cif;

import com.dorvevel.networking.model.common.AddressType;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.Country;
import com.dorvevel.networking.model.common.District;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A customer address: its type, the place (city, town, district, avenue, street, building, door,
 * postal code, company for a work address) and the one-line text the screens show. AddNewAddressActivity
 * fills it from its form and calls generateAddressString before validating it.
 */
public class CIFAddress implements DropSideable, Serializable {
    @SerializedName("AddressType")
    private AddressType addressType;

    @SerializedName("City")
    private City city;

    @SerializedName("Town")
    private Town town;

    @SerializedName("District")
    private District district;

    @SerializedName("Company")
    private String company;

    @SerializedName("Avenue")
    private String avenue;

    @SerializedName("Street")
    private String street;

    @SerializedName("BlockName")
    private String blockName;

    @SerializedName("BlockNo")
    private String blockNo;

    @SerializedName("DoorNo")
    private String doorNo;

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("Country")
    private Country country;

    @SerializedName("ReferenceNo")
    private int referenceNo;

    @SerializedName("AddressString")
    private String addressString;

    @SerializedName("IsContactAddress")
    private boolean contactAddress;

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Town getTown() {
        return town;
    }

    public void setTown(Town town) {
        this.town = town;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAvenue() {
        return avenue;
    }

    public void setAvenue(String avenue) {
        this.avenue = avenue;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockNo() {
        return blockNo;
    }

    public void setBlockNo(String blockNo) {
        this.blockNo = blockNo;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public int getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(int referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getAddressString() {
        return addressString;
    }

    public void setAddressString(String addressString) {
        this.addressString = addressString;
    }

    public boolean isContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(boolean contactAddress) {
        this.contactAddress = contactAddress;
    }

    /**
     * Joins the filled parts into addressString, in reading order: company, avenue, street,
     * building name and number, door number, district, town, city, postal code. Empty parts are left out.
     */
    public void generateAddressString() {
        StringBuilder text = new StringBuilder();
        Object[] parts = {company, avenue, street, blockName, blockNo, doorNo,
                district != null ? district.getName() : null, town != null ? town.getName() : null,
                city != null ? city.getName() : null, postalCode};
        for (Object part : parts) {
            if (part != null && part.toString().trim().length() > 0) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.toString().trim());
            }
        }
        addressString = text.toString();
    }

    /** Address lists (ComponentDropsideable) show and search the address text. */
    @Override
    public String getDropSideItemText() {
        return addressString;
    }

    @Override
    public String getDropSideItemCodeText() {
        return null;
    }

    @Override
    public String getSearchText() {
        return addressString;
    }

    /** The address as the screens list it. */
    @Override
    public String toString() {
        return addressString;
    }
}
