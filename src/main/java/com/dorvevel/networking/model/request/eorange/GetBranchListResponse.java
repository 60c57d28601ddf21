/*
 * Wraps a non-null list of BranchModel entries, kept in a final field and exposed read-only
 * through its getter.
 */
package com.dorvevel.networking.model.request.eorange;

import com.dorvevel.networking.model.mbr.BranchModel;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetBranchListResponse implements Serializable {
    private final List<BranchModel> BranchList;

    /**
     * Intrinsics.checkNotNullParameter throws on null. The unchecked cast stores the caller's own
     * list reference, so later changes to that list show through getBranchList.
     */
    public GetBranchListResponse(List<? extends BranchModel> branchList) {
        Intrinsics.checkNotNullParameter(branchList, "BranchList");
        this.BranchList = (List<BranchModel>) branchList;
    }

    public final List<BranchModel> getBranchList() {
        return this.BranchList;
    }
}
