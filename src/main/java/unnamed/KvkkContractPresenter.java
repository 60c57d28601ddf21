/*
 * Fetches the KVKK contract when attached. It either opens the contract screen with its texts or,
 * when there is no text or the request fails, sends the user to the dashboard. attach must run
 * first, since every callback uses the activity it stores, and the context given to it must be a
 * BaseActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.kvkk.KVKKContractActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.response.utility.ContractResponse;

/**
 * Presenter class for the KVKK contract screen.
 */
public final class KvkkContractPresenter extends BasePresenter implements ContractApi.ContractListener {

    private BaseActivity activity;

    public KvkkContractPresenter() {
        super(null);
    }

    public final void attach(Context context) {
        activity = (BaseActivity) context;
        INGApplication.getInstance();
        Instantiator.createInstance(ContractApi.class);
        ContractApi.fetchContract(this);
    }

    @Override
    public final void onContractLoaded(ContractResponse contractResponse) {
        // An empty text list counts as nothing to show and goes straight to the dashboard.
        if (contractResponse.getTextList().length == 0) {
            new DashboardEntry().openDashboard(activity);
            return;
        }

        Bundle bundle = new Bundle();
        KVKKContractActivity.Companion companion = KVKKContractActivity.Companion;
        bundle.putSerializable(companion.getParamTextListKey(), contractResponse.getTextList());
        // The screen's title comes from the first entry, which the check above guarantees exists.
        bundle.putString(KVKKContractActivity.Companion.getPARAM_TITLE(), contractResponse.getTextList()[0].getTitle());
        Intent intent = new Intent(activity, KVKKContractActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public final void onBeforeRequest() {
        activity.showProgressDialog(activity.getString(R.string.loading_ellipsis), false, null);
    }

    @Override
    public final void onAfterRequest() {
        activity.dismissProgressDialog();
    }

    @Override
    public final void onResponseError(Object error) {
        // Errors are not shown; any failure falls back to the dashboard, as an empty contract
        // does.
        new DashboardEntry().openDashboard(activity);
    }
}
