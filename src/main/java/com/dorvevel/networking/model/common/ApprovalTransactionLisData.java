/*
 * Serializable wrapper around a map of Integer keys to Boolean flags. It keeps the caller's map
 * reference, so changes made through either side show in both.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;
import java.util.HashMap;

public class ApprovalTransactionLisData implements Serializable {
    private HashMap<Integer, Boolean> mSelectionList;

    public ApprovalTransactionLisData(HashMap<Integer, Boolean> pSelectionList) {
        mSelectionList = pSelectionList;

    }

    public HashMap<Integer, Boolean> getSelectionList() {
        return mSelectionList;
    }
}
