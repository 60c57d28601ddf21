package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.customview.EditLimitView;
import com.dorvevel.networking.model.ccs.TransactionLimitModel;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsRequest;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;
import com.google.gson.Gson;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The limits overview (written from LimitAuthorityActivity's calls): the user's limits in
 * editable rows; once a row's amount is changed, continue hands the changed limits to the
 * activity's update page. resetToBankMax is set when the rows' limits were edited, so going back
 * from the update page loads them again.
 */
public final class LimitOverviewFragment extends BaseFragment implements UserLimitsUpdateListener, LimitAdapter.LimitListener {
    public LimitPresenter presenter;
    public boolean resetToBankMax;
    public boolean initialLoad;
    private ListView listView;
    private View continueButton;
    private List<LimitAdapter.LimitItem> selectedItems = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.fragment_limit_overview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.limit_list);
        continueButton = view.findViewById(R.id.limit_continue_button);
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinue();
            }
        });
        presenter = new LimitPresenter(this);
        initialLoad = true;
        presenter.loadLimits(new GetUserLimitsRequest());
    }

    @Override
    public void onUserLimitsLoaded(GetUserLimitsResponse response) {
        initialLoad = false;
        List<LimitAdapter.LimitItem> items = new ArrayList<>();
        if (response.getLimitList() != null) {
            for (TransactionLimitModel limit : response.getLimitList()) {
                LimitAdapter.LimitItem item = new LimitAdapter.LimitItem();
                item.label = limit.getDisplayName();
                item.currencyCode = limit.getFinancialInfo().getCurrency().getSymbol();
                item.transactionLimit = limit;
                items.add(item);
            }
        }
        LimitAdapter adapter = new LimitAdapter(getActivity(), items, true);
        adapter.listener = this;
        listView.setAdapter(adapter);
        selectedItems = new ArrayList<>();
        continueButton.setEnabled(false);
    }

    @Override
    public void onUserLimitsUpdated(UpdateUserLimitsResponse response) {
    }

    @Override
    public void onSelectionChanged(boolean enabled, List<LimitAdapter.LimitItem> selectedItems) {
        this.selectedItems = selectedItems;
        continueButton.setEnabled(enabled);
    }

    @Override
    public void onAmountRefresh(EditLimitView amountEditText) {
        continueButton.setEnabled(false);
    }

    /** Each changed limit goes as a copy with its new daily maximum; raising any one is an increase. */
    private void onContinue() {
        List<TransactionLimitModel> limits = new ArrayList<>();
        boolean increasing = false;
        Gson gson = new Gson();
        for (LimitAdapter.LimitItem item : selectedItems) {
            TransactionLimitModel limit = gson.fromJson(gson.toJson(item.transactionLimit), TransactionLimitModel.class);
            increasing |= item.amountValue > limit.getFinancialInfo().getDailyMaxLimit();
            limit.getFinancialInfo().setDailyMaxLimit(item.amountValue);
            limits.add(limit);
        }
        UpdateUserLimitsRequest request = new UpdateUserLimitsRequest();
        request.setLimitList(limits);
        resetToBankMax = true;
        ((LimitAuthorityActivity) getActivity()).updateLimits(request, increasing);
    }
}
