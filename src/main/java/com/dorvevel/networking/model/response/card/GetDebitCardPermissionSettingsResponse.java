/*
 * Gson reads the "DebitCardPermissionSettings" JSON object into one settings value, exposed
 * through an accessor pair that drops the "Debit" prefix from its name.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.CardPermissionSettings;

public class GetDebitCardPermissionSettingsResponse {
    @SerializedName("DebitCardPermissionSettings")
    private CardPermissionSettings mCardPermissionSettings;

    public CardPermissionSettings getCardPermissionSettings() {
        return mCardPermissionSettings;
    }

    public void setCardPermissionSettings(CardPermissionSettings cardPermissionSettings) {
        this.mCardPermissionSettings = cardPermissionSettings;
    }
}
