/*
 * Wraps a non-null list of BranchModel and exposes it through one getter.
 */
package com.dorvevel.networking.model.request.corporateloan;

import com.dorvevel.networking.model.mbr.BranchModel;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetBranchListResponse implements Serializable {

    private final List<BranchModel> BranchList;

    public GetBranchListResponse(List<? extends BranchModel> BranchList) {
        // Throws at construction if the list is null, before the field is assigned.
        Intrinsics.checkNotNullParameter(BranchList, "BranchList");
        // The unchecked cast only drops the wildcard; the same list object is stored, so later
        // changes made by the caller show through getBranchList.
        this.BranchList = (List<BranchModel>) BranchList;
    }

    public final List<BranchModel> getBranchList() {
        return this.BranchList;
    }

}
