package com.dorvevel.networking.model.common.authorization;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class UserDataModel implements Serializable {
    @SerializedName("BirthDate") public String birthDate;
    @SerializedName("City") public String city;
    @SerializedName("CustomerID") public String customerID;
    @SerializedName("CustomerNo") public String customerNo;
    @SerializedName("CustomerType") public String customerType;
    @SerializedName("EmailAddress") public String emailAddress;
    @SerializedName("FirstName") public String firstName;
    @SerializedName("LastName") public String lastName;
    @SerializedName("MaritalStatus") public String maritalStatus;
    @SerializedName("Nationality") public String nationality;
    @SerializedName("Occupation") public String occupation;
    @SerializedName("UserId") public String userId;
    @SerializedName("Chanel") public String chanel;
    @SerializedName("Gender") public String gender;
}
