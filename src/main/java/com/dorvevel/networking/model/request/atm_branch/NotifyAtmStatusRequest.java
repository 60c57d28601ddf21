/*
 * Carries one ATM status model to the server and names the parameterized type its reply is parsed
 * into. A caller sets the status through the setter before sending.
 */
package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.AtmStatusModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.NotifyAtmStatusResponse;

import java.lang.reflect.Type;

public class NotifyAtmStatusRequest extends CompositionRequest {
    /**
     * Sent under the JSON key "ATMStatus"; if never set, the field stays null.
     */
    @SerializedName("ATMStatus")
    private AtmStatusModel atmStatus;

    public AtmStatusModel getAtmStatus() {
        return atmStatus;
    }

    public void setAtmStatus(AtmStatusModel atmStatus) {
        this.atmStatus = atmStatus;
    }

    @Override
    public Type getResponseType() {
        // The reply is read as CompositionResponse wrapping NotifyAtmStatusResponse.
        return new TypeToken<CompositionResponse<NotifyAtmStatusResponse>>() {
        }.getType();
    }
}
