package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;

/**
 * Feeds the towns of cityId into a drop-down. The loader's callbacks forward the list, waiting
 * state and errors to the adapter given to fetchOptions.
 */
public final class AddressTownOptionsProvider implements AtmBranchListLoader.TownListListener,
        ComponentDropSide.DataProvider<Town> {
    public ComponentDropSide<Town> mAdapter;
    /**
     * Set before fetchOptions, since it is read when the request starts.
     */
    public long cityId;

    @Override
    public void fetchOptions(ComponentDropSide<Town> adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        // Stored before the request starts because every callback reads it. A callback arriving
        // before fetchOptions throws instead.
        this.mAdapter = adapter;

        AtmBranchListLoader atmBranchListLoader = new AtmBranchListLoader();
        atmBranchListLoader.getTownList(this.cityId, (AtmBranchListLoader.TownListListener) this);
    }

    @Override
    public void onTownListLoaded(GetTownListResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        ComponentDropSide<Town> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        mAdapter.onFetchOptions(response.getTownList());
    }

    @Override
    public void onBeforeRequest() {
        ComponentDropSide<Town> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        mAdapter.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        ComponentDropSide<Town> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        mAdapter.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object object) {
        ComponentDropSide<Town> mAdapter = this.mAdapter;
        if (mAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The error object is cast to INGError, so any other type throws ClassCastException.
        mAdapter.onError((INGError) object);
    }
}
