package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.hybrid.Address;
import com.dorvevel.networking.model.common.hybrid.Branch;
import com.dorvevel.networking.model.common.hybrid.CustomerContact;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;

import java.util.ArrayList;

/**
 * Gathers contact data mapped by Gson: customer kind, contact, home and work addresses, work
 * phone, an address list, branch, CustomerNo, Tckn, a working flag and three visibility flags.
 * Some values only have getters, while the home and work addresses, work phone, branch and
 * visibility flags also have setters, so callers can overwrite those after parsing.
 */
public class HibritGetCustomerContactResponse extends HibritResponse {

    /**
     * Field names mix capitalised and lower-case styles; the SerializedName keys alone decide the
     * JSON mapping, so renaming a field does not change parsing.
     */
    @SerializedName("CustomerKind")
    private CustomerKind customerKind;

    @SerializedName("Contact")
    private CustomerContact Contact;

    @SerializedName("HomeAddress")
    private Address HomeAddress;

    @SerializedName("WorkAddress")
    private Address WorkAddress;

    @SerializedName("WorkPhone")
    private PhoneNumber WorkPhone;

    /**
     * The getter returns this same ArrayList, so callers share it and can mutate it; there is no
     * setter.
     */
    @SerializedName("AddressList")
    private ArrayList<Address> AddressList;

    @SerializedName("Branch")
    private Branch branch;

    /**
     * Kept as a String here, while HibritCreateAccountResponse holds CustomerNo as a Double.
     */
    @SerializedName("CustomerNo")
    private String CustomerNo;

    @SerializedName("Tckn")
    private String Tckn;

    /**
     * Read through isWorking(); false when IsWorking is missing.
     */
    @SerializedName("IsWorking")
    private boolean IsWorking;

    /**
     * Each visibility flag reads false if its key is missing, which looks the same as an explicit
     * false.
     */
    @SerializedName("IsVisibleHomeAddress")
    private boolean visibleHomeAddress;

    @SerializedName("IsVisibleWorkAddress")
    private boolean visibleWorkAddress;

    @SerializedName("IsVisibleContactAddress")
    private boolean visibleContactAddress;


    public CustomerContact getContact() {
        return Contact;
    }

    public Address getWorkAddress() {
        return WorkAddress;
    }

    public PhoneNumber getWorkPhone() {
        return WorkPhone;
    }

    public ArrayList<Address> getAddressList() {
        return AddressList;
    }

    public Branch getBranch() {
        return branch;
    }

    public String getCustomerNo() {
        return CustomerNo;
    }

    public String getTckn() {
        return Tckn;
    }

    public boolean isWorking() {
        return IsWorking;
    }

    public CustomerKind getCustomerKind() {
        return customerKind;
    }

    public Address getHomeAddress() {
        return HomeAddress;
    }

    /**
     * Setters assign the field directly with no copy or null check, so a null argument clears the
     * value.
     */
    public void setWorkAddress(Address workAddress) {
        WorkAddress = workAddress;
    }

    public void setWorkPhone(PhoneNumber workPhone) {
        WorkPhone = workPhone;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setHomeAddress(Address homeAddress) {
        HomeAddress = homeAddress;
    }

    public boolean isVisibleHomeAddress() {
        return visibleHomeAddress;
    }

    public void setVisibleHomeAddress(boolean visibleHomeAddress) {
        this.visibleHomeAddress = visibleHomeAddress;
    }

    public boolean isVisibleWorkAddress() {
        return visibleWorkAddress;
    }

    public void setVisibleWorkAddress(boolean visibleWorkAddress) {
        this.visibleWorkAddress = visibleWorkAddress;
    }

    public boolean isVisibleContactAddress() {
        return visibleContactAddress;
    }

    public void setVisibleContactAddress(boolean visibleContactAddress) {
        this.visibleContactAddress = visibleContactAddress;
    }
}
