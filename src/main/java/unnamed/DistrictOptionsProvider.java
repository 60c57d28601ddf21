/*
 * Supplies district options to a drop-down component by requesting the district list for cityId
 * and townId and routing the loader's callbacks back to that component. fetchOptions must run
 * first: it stores the component in mAdapter, and every callback throws if mAdapter is still null.
 * cityId and townId have to be set before fetchOptions, since the request reads them at that
 * point.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.District;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.atm_branch.GetDistrictListResponse;

public final class DistrictOptionsProvider implements AtmBranchListLoader.DistrictListListener,
        ComponentDropSide.DataProvider<District> {
    public ComponentDropSide<District> mAdapter;
    public long cityId;
    public long townId;

    @Override
    public void fetchOptions(ComponentDropSide<District> adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        this.mAdapter = adapter;

        AtmBranchListLoader atmBranchListLoader = new AtmBranchListLoader();
        // A new loader is made for each fetch. This object receives onBeforeRequest,
        // onAfterRequest and then either the result or the error callback.
        atmBranchListLoader.getDistrictList(this.cityId, this.townId, (AtmBranchListLoader.DistrictListListener) this);
    }

    @Override
    public void onDistrictListLoaded(GetDistrictListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        ComponentDropSide<District> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // Hands the response's district list to the component as its options.
        mAdapter.onFetchOptions(response.getDistrictList());
    }

    @Override
    public void onBeforeRequest() {
        ComponentDropSide<District> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        mAdapter.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        ComponentDropSide<District> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        mAdapter.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object object) {
        ComponentDropSide<District> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The error object is cast to INGError, so any other type fails with a ClassCastException.
        mAdapter.onError((INGError) object);
    }
}
