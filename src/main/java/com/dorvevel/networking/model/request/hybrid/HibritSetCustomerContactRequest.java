/*
 * Request body that sends a CustomerContact together with work and home addresses, an address
 * list, a work phone, a branch, a customer kind and identifiers. Its reply is read as a
 * HibritResponse wrapping HibritSetCustomerContactResponse. The setters are the only writers, and
 * getToken is the only accessor that reads a field back.
 */
package com.dorvevel.networking.model.request.hybrid;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.common.hybrid.Address;
import com.dorvevel.networking.model.common.hybrid.Branch;
import com.dorvevel.networking.model.common.hybrid.CustomerContact;
import com.dorvevel.networking.model.common.hybrid.CustomerKind;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritSetCustomerContactResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HibritSetCustomerContactRequest extends HibritRequest {

    public void setToken(String token) {
        this.Token = token;
    }

    /**
     * Sent under the key Token; getToken lets callers read it back, unlike every other field here.
     */
    @SerializedName("Token")
    private String Token;

    public void setContact(CustomerContact contact) {
        Contact = contact;
    }

    @SerializedName("Contact")
    private CustomerContact Contact;

    public void setWorkAddress(Address workAddress) {
        WorkAddress = workAddress;
    }

    public void setWorkPhone(PhoneNumber workPhone) {
        WorkPhone = workPhone;
    }

    public void setAddressList(List<Address> addressList) {
        AddressList = addressList;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setCustomerNo(String customerNo) {
        CustomerNo = customerNo;
    }

    public void setTckn(String tckn) {
        Tckn = tckn;
    }

    /**
     * Takes a primitive, so IsWorking is serialized as true or false and is false when never set.
     */
    public void setIsWorking(boolean isWorking) {
        IsWorking = isWorking;
    }

    public void setCustomerKind(CustomerKind customerKind) {
        this.customerKind = customerKind;
    }

    @SerializedName("WorkAddress")
    private Address WorkAddress;

    @SerializedName("WorkPhone")
    private PhoneNumber WorkPhone;

    @SerializedName("AddressList")
    private List<Address> AddressList;

    @SerializedName("CustomerNo")
    private String CustomerNo;

    @SerializedName("Tckn")
    private String Tckn;

    @SerializedName("IsWorking")
    private boolean IsWorking;

    /**
     * These two keys start lower-case, unlike the others, so renaming them to match would change
     * the JSON produced.
     */
    @SerializedName("branch")
    private Branch branch;

    @SerializedName("customerKind")
    private CustomerKind customerKind;

    public void setHomeAddress(Address homeAddress) {
        HomeAddress = homeAddress;
    }

    /**
     * Kept apart from AddressList: a home address set here is not added to that list and is sent
     * under its own key.
     */
    @SerializedName("HomeAddress")
    private Address HomeAddress;

    public String getToken() {
        return Token;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the full generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<HibritResponse<HibritSetCustomerContactResponse>>() {
        }.getType();
    }
}
