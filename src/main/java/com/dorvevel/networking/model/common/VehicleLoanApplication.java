/*
 * Extends LoanApplication with one flag read from "NewVehicle". A missing key leaves it false,
 * because primitive booleans default to false.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class VehicleLoanApplication extends LoanApplication {

    @SerializedName("NewVehicle")
    private boolean newVehicle;

    public boolean isNewVehicle() {
        return newVehicle;
    }

    public void setNewVehicle(boolean newVehicle) {
        this.newVehicle = newVehicle;
    }

}
