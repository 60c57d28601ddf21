/*
 * Shows a pull-to-refresh list of approval transactions whose form value is the current selection,
 * with one area that forwards to the left section button and one that forwards to the right.
 * getView builds the RecyclerView adapter once and either seeds the value from the adapter's
 * selection states or restores those states from a stored value. Pulling to refresh asks
 * ApprovalApi for transactions in the date range and account filter fixed at construction; results
 * replace the rows in place, while an empty result shows a toast and goes back. Tapping a row
 * opens its detail screen, and a selection change re-sets the value so the selection area's
 * enabled state can follow it.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.approval.ApprovalDetailActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.networking.model.common.ApprovalTransaction;
import com.dorvevel.networking.model.common.ApprovalTransactionLisData;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.GetApprovalTransactionListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApprovalApi;
import unnamed.SelectableApprovalTransactionAdapter;
import unnamed.ItemClickListener;

public class ComponentAdapterApprovalTransactionList extends FormComponentAdapter<ApprovalTransactionLisData> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SelectableApprovalTransactionAdapter.ApprovalSelectionListener, ItemClickListener, ApprovalApi.TransactionListCallback, Serializable {
    /**
     * Transient, so after deserialization it is null and the next getView builds a new adapter
     * from the restored value.
     */
    private transient SelectableApprovalTransactionAdapter adapter;
    private final String accountFilter;
    /**
     * Transient; onRefresh creates a new request object when it is null, for example after
     * deserialization.
     */
    private transient ApprovalApi approvalListRequest;
    private final Date endDate;

    private transient FormFragment.SectionButton leftButton;
    private final boolean readOnly;
    private transient FormFragment.SectionButton rightButton;
    private transient SwipeRefreshLayout refreshLayout;
    private final boolean selectable;
    private transient LinearLayout selectionLayout;
    private final Date startDate;
    /**
     * Transient; a null list is replaced by an empty one in getView before the adapter is built.
     */
    private transient List<ApprovalTransaction> transactions;

    public interface ClickHandler {
        void onClick();
    }

    public ComponentAdapterApprovalTransactionList(String tag, List<ApprovalTransaction> list, boolean selectable, boolean readOnly, Date startDate, Date endDate, String accountFilter, FormFragment.SectionButton leftButton, FormFragment.SectionButton rightButton) {
        super(tag);
        this.transactions = list;
        this.selectable = selectable;
        this.readOnly = readOnly;
        this.startDate = startDate;
        this.endDate = endDate;
        this.accountFilter = accountFilter;
        this.approvalListRequest = new ApprovalApi();
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public View getView(Context context, ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.component_approval_transaction_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // The layout's root view is the SwipeRefreshLayout itself, which is why the inflated view
        // is cast directly.
        this.refreshLayout = (SwipeRefreshLayout) inflate;
        this.refreshLayout.setColorSchemeResources(new int[]{R.color.FFE94D, R.color.FEF6BC});
        this.refreshLayout.setOnRefreshListener(this);
        if (this.transactions == null) {
            this.transactions = new ArrayList<>();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built only on the first getView, so later inflations reuse it and keep
        // the current selection.
        if (this.adapter == null) {
            this.adapter = new SelectableApprovalTransactionAdapter(this.transactions, this.selectable, this.readOnly);
            this.adapter.selectionListener = this;
            this.adapter.itemClickListener = this;
            // With no stored value, the value is built from the adapter's selection states; with
            // one, the adapter takes its selection back from that value.
            if (getValue() == null) {
                setValue(new ApprovalTransactionLisData(this.adapter.selectionStates));
            } else {
                this.adapter.selectionStates = getValue().getSelectionList();
            }
        }
        recyclerView.setAdapter(this.adapter);
        // The approve area is kept in a field so showValueOnUI can enable or disable it; the
        // reject area only needs its click listener.
        this.selectionLayout = (LinearLayout) inflate.findViewById(R.id.layoutSelection);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layoutReject);
        ((TextView) inflate.findViewById(R.id.tvApprove)).setText(context.getText(R.string.approval_transaction_hint_approve));
        this.selectionLayout.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        return inflate;
    }

    public void showValueOnUI() {
        // The approve area is enabled only while at least one transaction is selected.
        if (getValue().getSelectionList().isEmpty()) {
            this.selectionLayout.setEnabled(false);
        } else {
            this.selectionLayout.setEnabled(true);
        }
    }

    public List<ApprovalTransaction> getList() {
        return this.transactions;
    }

    /**
     * The index refers to the transactions list, so it must match the row order the adapter shows.
     */
    public void onItemClick(int i) {
        ApprovalDetailActivity.start(getActivity(), this.transactions.get(i).getApprovalId(), this.selectable);
    }

    /**
     * Passing the current value back through setValue lets whatever setValue triggers run after a
     * selection change, without building a new value.
     */
    public void onApprovalItemSelectionChanged() {
        setValue(getValue());
    }

    /**
     * Dates and the account filter are the fixed ones from construction, so each refresh repeats
     * the same query.
     */
    public void onRefresh() {
        if (this.approvalListRequest == null) {
            this.approvalListRequest = new ApprovalApi();
        }
        this.approvalListRequest.getApprovalTransactionList(this.startDate, this.endDate, this.accountFilter, this);
    }

    /**
     * Keeps the swipe spinner on while the request is running; onAfterRequest turns it off.
     */
    public void onBeforeRequest() {
        this.refreshLayout.setRefreshing(true);
    }

    public void onAfterRequest() {
        this.refreshLayout.setRefreshing(false);
    }

    public void onResponseError(Object error) {
        // The error goes to the hosting BaseActivity only while the activity exists and is not
        // finishing, avoiding UI work on a closing screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).onError((INGError) error);
        }
    }

    public void onGetApprovalTransactionList(GetApprovalTransactionListResponse getApprovalTransactionListResponse, Date date, Date date2, String str) {
        // A null or empty result leaves the current rows as they are, shows a toast and leaves the
        // screen through onBackPressed.
        if (getApprovalTransactionListResponse.getApprovalTransactionList() == null || getApprovalTransactionListResponse.getApprovalTransactionList().size() <= 0) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.no_more_transactions, Toast.LENGTH_SHORT).show();
                getActivity().onBackPressed();
            }
            return;
        }
        // The list object given to the adapter in getView is refilled rather than replaced, then
        // the adapter is told to redraw.
        this.transactions.clear();
        this.transactions.addAll(getApprovalTransactionListResponse.getApprovalTransactionList());
        this.adapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        // The reject area runs the right button's listener and the approve area the left button's;
        // other ids are ignored.
        switch (view.getId()) {
            case R.id.layoutReject /*2131297208*/:
                this.rightButton.getClickListener().onClick(view);
                return;
            case R.id.layoutSelection /*2131297355*/:
                this.leftButton.getClickListener().onClick(view);
                return;
            default:
                return;
        }
    }

    /**
     * Returns false so no separator is drawn after this list.
     */
    public boolean isShouldDrawSeparator() {
        return false;
    }
}
