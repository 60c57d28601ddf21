/*
 * Shows a swipe-refreshable list of NY orders and hands the tapped order to the hosting activity.
 * newInstance stores the orders and the search criteria (start date, end date, product list) as
 * arguments, and onCreate reads them back. onAttach requires the host to be a FormActionListener,
 * and onViewCreated gives the adapter the same list object. A refresh repeats the search with the
 * stored criteria: a non-empty result replaces that list's contents in place, while an empty one
 * closes the screen with a short message.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.NYPOrderListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * It is the registry agreement list fragment.
 */
public final class NYApprovalListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemClickListener, NYApprovalApi.NYTransactionListCallback {

    /**
     * Shared by reference with the adapter, so clearing and refilling it here, then notifying, is
     * what updates the rows.
     */
    private transient List<NYPOrderListModel> listItems;
    private transient SwipeRefreshLayout refreshLayout;
    private transient NypOrderListAdapter adapter;
    private transient NYApprovalApi service = new NYApprovalApi();
    /**
     * Criteria from the arguments, reused unchanged on every refresh.
     */
    private Date startDate, endDate;
    private ArrayList<String> productList = null;
    private FormFragment.FormActionListener formListener;

    /**
     * A new instance of NYApprovalListFragment should be received through this method
     * in order to persist the state with android environment.
     *
     * @param nypOrderListModels - list of orders.
     * @param start    - starting date for list criteria.
     * @param end      - ending date for list criteria.
     * @param products - products list for list criteria.
     * @return NYApprovalListFragment corresponding to data.
     */
    public static NYApprovalListFragment newInstance(List<NYPOrderListModel> nypOrderListModels, Date start, Date end, ArrayList<String> products) {
        final Bundle arguments = new Bundle();
        // The order list must be a Serializable implementation such as ArrayList, otherwise this
        // cast throws ClassCastException.
        arguments.putSerializable("PARAM_LIST", (Serializable) nypOrderListModels);
        arguments.putSerializable("PARAM_START_DATE", start);
        arguments.putSerializable("PARAM_END_DATE", end);
        arguments.putSerializable("PARAM_PRODUCT_LIST", products);

        NYApprovalListFragment fragment = new NYApprovalListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the list and the criteria all stay null.
        if (getArguments() != null) {
            listItems = (List<NYPOrderListModel>) getArguments().getSerializable("PARAM_LIST");
            startDate = (Date) getArguments().getSerializable("PARAM_START_DATE");
            endDate = (Date) getArguments().getSerializable("PARAM_END_DATE");
            productList = (ArrayList<String>) getArguments().getSerializable("PARAM_PRODUCT_LIST");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FormFragment.FormActionListener) {
            formListener = (FormFragment.FormActionListener) context;
        } else {
            // Failing here guarantees formListener is set before any item click can call onSubmit.
            throw new RuntimeException("The activity that contains NYApprovalListFragment must implement " +
                    "FormFragment.FormActionListener.");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_ny_approval_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's root view is itself the SwipeRefreshLayout, hence the cast of view.
        refreshLayout = (SwipeRefreshLayout) view;

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvNypOrderList);

        refreshLayout.setColorSchemeResources(R.color.pb_color, R.color.accent);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new NypOrderListAdapter(getContext(), listItems);
        adapter.itemClickListener = this;

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Bundle extras = new Bundle();
        // position comes from the adapter and indexes listItems directly. The chosen order travels
        // under "PARAM_SELECTED_ITEM", with this fragment's name as the tag.
        extras.putSerializable("PARAM_SELECTED_ITEM", listItems.get(position));
        formListener.onSubmit("NYApprovalListFragment", null, extras);
    }

    @Override
    public void onRefresh() {
        // Repeats the original search, and the results come back through the callback methods
        // below.
        service.getNYApprovalTransactionList(startDate, endDate, productList, this);
    }

    @Override
    public void onBeforeRequest() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onAfterRequest() {
        // A callback may arrive after the fragment has been removed, so it returns early when the
        // fragment is no longer added instead of touching views or the activity.
        if (!isAdded()) return;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponseError(Object error) {
        if (!isAdded()) return;
        // The error object is cast to VolleyError and parsed into the error model, which the
        // inherited onError then shows.
        INGError ingError = BasePresenter.parseError((VolleyError) error);
        onError(ingError);
    }

    @Override
    public void onNYTransactionList(List<NYPOrderListModel> list, Date startDate, Date endDate, ArrayList<String> productList) {
        if (!isAdded()) return;
        if (list.size() > 0) {
            listItems.clear();
            listItems.addAll(list);

            adapter.notifyDataSetChanged();
        } else {
            // An empty result leaves the previous rows untouched, goes back from this screen and
            // shows the no-data toast.
            getActivity().onBackPressed();

            Toast.makeText(getActivity(), R.string.NODATA, Toast.LENGTH_SHORT).show();
        }
    }
}
