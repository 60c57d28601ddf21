/*
 * Holds one ExtensionList object read from the ExtensionList key, with a getter and setter and no
 * other logic.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ExtensionList;

public class GetOpenTimeDepositAccountExtTypeResponse {
    @SerializedName("ExtensionList")
    private ExtensionList extensionList;

    public ExtensionList getExtensionList() {
        return extensionList;
    }

    public void setExtensionList(ExtensionList extensionList) {
        this.extensionList = extensionList;
    }
}
