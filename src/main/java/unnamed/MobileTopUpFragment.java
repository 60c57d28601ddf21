/*
 * Lists the user's saved mobile top-ups and lets each one be paid or deleted. After an authorized
 * view is created it requests the list; the request callbacks toggle the progress bar, and the
 * result builds a MobileTopUpAdapter with this fragment as its listener. Deleting sends a request
 * with this fragment as the finished callback, and onFinished requests the list again. The swiping
 * flag, set by adapter swipe events and the close helpers, decides whether a pay tap pays or only
 * closes open rows. Paying writes the record's company and phone into the payment form's scope and
 * switches to the top-up tab.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.fat.MobileTopUpRecord;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.payment.ExecuteDeleteRecordedMobileTopUpRequest;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The fragment is limited to the three listed authorization levels; onCreateView only sets up
 * views and loads data when isAuthorized() holds.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class MobileTopUpFragment extends BaseFragment implements FinishedCallback, RecordedMobileTopUpListCallback, MobileTopUpAdapter.RecordActionListener {
    private MobileTopUpAdapter adapter;
    private ListView listView;
    private TextView headerText;
    private ProgressBar progressBar;
    private MobileTopUpApi recordManager;
    // True while a row is opening or open, as reported by the adapter; onPayRecord reads it.
    private boolean swiping;
    private String selectedCompanyName = "";
    // Holds the latest list from the server; the adapter gets its own copy of it.
    private List<MobileTopUpRecord> records = new ArrayList();

    public static MobileTopUpFragment newInstance() {
        return new MobileTopUpFragment();
    }

    public MobileTopUpFragment() {
        this.recordManager = new MobileTopUpApi();
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_recorded_top_up_list;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // When not authorized, or with no view, the view is returned as is and no list request is
        // made.
        if (isAuthorized() && v != null) {
            this.progressBar = (ProgressBar) v.findViewById(R.id.inboxProgressBar);
            this.listView = (ListView) v.findViewById(R.id.recorded_top_up_list);
            if (getActivity() != null) {
                // Empty header and footer views are added before any adapter is set.
                this.listView.addHeaderView(new View(getActivity()), null, true);
                this.listView.addFooterView(new View(getActivity()), null, true);
            }
            this.headerText = (TextView) v.findViewById(R.id.recorded_top_up_header);
            // Its outcome arrives in onBeforeRequest, onAfterRequest, onRecordedMobileTopUps or
            // onResponseError.
            MobileTopUpApi.getRecordedMobileTopUpList(this);
        }
        return v;
    }

    @Override
    public final void onSwipeOpened(SwipeLayout openedLayout) {
        // Keeps at most one row open by closing every other visible swipe row.
        closeOtherSwipes(this.listView, openedLayout);
    }

    @Override
    public final void onSwipeStateChanged(boolean swiping) {
        this.swiping = swiping;
    }

    @Override
    public final void onDeleteRecord(MobileTopUpRecord record) {
        // Skips the request if the fragment is no longer attached or no record was given.
        if (isAdded() && record != null) {
            ExecuteDeleteRecordedMobileTopUpRequest request = new ExecuteDeleteRecordedMobileTopUpRequest();
            request.setCompanyRecordCode(record.getCompanyRecordCode());
            request.setId(record.getId());
            request.setMobileInfo(record.getMobileInfo());
            request.setRecordCustomerNo(record.getRecordCustomerNo());
            request.setRecordName(record.getRecordName());
            // Passing this as the callback makes onFinished reload the list after the delete.
            MobileTopUpApi.deleteRecordedMobileTopUp(request, this);
        }
    }

    @Override
    public final void onPayRecord(MobileTopUpRecord record) {
        // A tap on pay while a row is swiping or open closes the rows instead of starting a
        // payment.
        if (this.swiping) {
            closeAllSwipes(this.listView);
        } else if (getActivity() != null) {
            // Uses the name of the company code enum constant as the company name handed to the
            // payment form.
            this.selectedCompanyName = record.getCompanyRecordCode().name();
            Context context = getContext();
            String companyName = this.selectedCompanyName;
            PhoneNumber phoneNumber = record.getMobileInfo().getPhoneNumber();
            // Hand the selected record to the payment form, then switch to the top-up tab
            LinkedHashMap<String, Object> scope = new LinkedHashMap<>();
            scope.put(TopUpPaymentPresenter.TAG_RECORDED_ITEM_DATA, companyName);
            scope.put(TopUpPaymentPresenter.TAG_PHONE, phoneNumber);
            scope.put(TopUpPaymentPresenter.TAG_IS_RECORDED, Boolean.TRUE);
            FormFragment.updateComponentScope(context, "tagPaymentForm", scope);
            // The target tab index is looked up in the presenter's tab map under the presenter
            // class.
            NTabbedFormFragment.sendChangeSelectedTabIntent(getActivity(),
                    TopUpPaymentPresenter.tabMap.get(TopUpPaymentPresenter.class).intValue());
        }
    }

    // Walks the view tree depth first, closing every SwipeLayout other than the opened one; it
    // does not look inside SwipeLayouts, and only rows the ListView currently holds as children
    // are reached.
    private void closeOtherSwipes(ViewGroup viewGroup, SwipeLayout openedLayout) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof SwipeLayout) {
                if (!view.equals(openedLayout)) {
                    ((SwipeLayout) view).close();
                    // Closing another row marks swiping as true, so the next pay tap only closes
                    // rows.
                    this.swiping = true;
                }
            } else if (view instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) view, openedLayout);
            }
        }
    }

    // Same walk as closeOtherSwipes but closes every SwipeLayout and clears swiping, so the next
    // pay tap goes through.
    private void closeAllSwipes(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof SwipeLayout) {
                ((SwipeLayout) view).close();
                this.swiping = false;
            } else if (view instanceof ViewGroup) {
                closeAllSwipes((ViewGroup) view);
            }
        }
    }

    @Override
    public final void onBeforeRequest() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
    }

    @Override
    public final void onAfterRequest() {
        // The response can arrive after the fragment has been detached, so views are only touched
        // while it is added.
        if (isAdded()) {
            this.progressBar.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResponseError(Object error) {
        // Casts the error to the type onError takes.
        onError((INGError) error);
    }

    @Override
    public final void onRecordedMobileTopUps(GetRecordedMobileTopUpListResponse result) {
        // A result that arrives after detach is dropped.
        if (isAdded()) {
            // Clearing before addAll replaces the old list with the new one instead of appending
            // to it.
            this.records.clear();
            this.records.addAll(result.getBeneficiaryList());
            this.progressBar.setVisibility(View.GONE);
            if (getActivity() != null) {
                if (this.records == null || this.records.size() < 0) {
                    View emptyView = getActivity().findViewById(R.id.recorded_top_up_empty);
                    emptyView.setVisibility(View.VISIBLE);
                    this.listView.setEmptyView(emptyView);
                    return;
                }
                // A new adapter is built for each response; it holds a copy, so later changes to
                // records do not reach the rows until the next response.
                this.adapter = new MobileTopUpAdapter(getActivity(), new ArrayList(this.records));
                // Set before the adapter is attached, since the adapter's click and swipe handlers
                // call listener without checking it.
                this.adapter.listener = this;
                this.listView.setAdapter(this.adapter);
                // An empty list makes the empty view visible and registers it with the ListView.
                if (this.records.isEmpty()) {
                    View emptyView2 = getActivity().findViewById(R.id.recorded_top_up_empty);
                    emptyView2.setVisibility(View.VISIBLE);
                    this.listView.setEmptyView(emptyView2);
                }
            }
        }
    }

    @Override
    public final void onFinished() {
        // Called when a delete finishes, so the list shown matches the server after the removal.
        MobileTopUpApi.getRecordedMobileTopUpList(this);
    }
}
