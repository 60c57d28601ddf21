/*
 * Shows the regular bill payment orders and acts as the listener of the bill payment adapter. When
 * its view is created, and again on resetList, it asks the hosting PaymentBillActivity to load the
 * orders. Swipe callbacks keep a swipeOpen flag. A row tap closes open rows while that flag is set
 * and otherwise opens the detail screen. The cancel button builds a bill order cancel request and
 * sends it through the activity's bill presenter. Several methods cast getActivity() to
 * PaymentBillActivity, so the fragment must be hosted by one.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.activity.payment.bill.RegularPaymentDetailActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.payment.ExecuteBillOrderCancelRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.None, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class BillPaymentListFragment extends BaseFragment implements BillPaymentAdapter.BillPaymentListener {

    // xml çevrimi
    @Override
    public int getContentView() {
        return R.layout.fragment_bill_list;
    }

    private String filterText = "";
    private View newOrderButton;

    // araç takımları
    public NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    public View emptyText;

    // güncel bilgiler
    public BillPaymentAdapter adapter;
    // Only assigned here by resetList, which sets it to null.
    public ArrayList<BillPaymentAdapter.BillPaymentItem> items;
    // Set through setSwipeEnabled by the adapter's swipe callbacks and by closeOthers and
    // closeAll; while true, the next row tap only closes rows.
    private boolean swipeOpen;

    public ListView listView;
    // yükleme işareti
    public ProgressBar progressBar;

    public static BillPaymentListFragment newInstance() {
        return new BillPaymentListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);

        // The fields stay null unless the user is authorized and the base class returned a view,
        // yet resetList and the swipe handlers use listView directly.
        if(isAuthorized() && v != null) {
            // views
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
            listView = (ListView) v.findViewById(R.id.listView);
            // The empty header and footer views put one extra item before the adapter's rows, so
            // ListView positions are one higher than adapter positions.
            listView.addHeaderView(new View(getActivity()), null, true);
            listView.addFooterView(new View(getActivity()), null, true);
            emptyText = (TextView) v.findViewById(R.id.emptyText);

            // Loading starts as soon as the view exists.
            if(getActivity() != null) {
                final PaymentBillActivity ctx = (PaymentBillActivity)getActivity();
                ctx.requestRegularOrders();
            }
        }
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        if(isAuthorized()) {
            // findviews
            newOrderButton = v.findViewById(R.id.fab_new_order);

            newOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CreateBillPaymentOrderPresenter.createIntent(getActivity()));
                }
            });
        }
    }

    // Drops the current data, hides the list behind the progress bar and asks the activity for the
    // orders again; the list stays hidden until it is shown elsewhere.
    public void resetList() {
        // items
        items = null;
        adapter = null;

        // refresh
        listView.invalidate();
        listView.invalidateViews();

        // show
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // request again
        ((PaymentBillActivity)getActivity()).requestRegularOrders();
    }

    // kaydırıcı

    @Override
    public void onSwipeOpened(SwipeLayout swipeLayout) {
        closeOthers(listView, swipeLayout);
    }

    // Walks all descendants and closes every SwipeLayout except the given one, setting swipeOpen
    // whenever one is closed. Example: of three rows, row 2 opens, rows 1 and 3 close and
    // swipeOpen becomes true.
    private void closeOthers(ViewGroup v, SwipeLayout except) {
        for(int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if(child instanceof SwipeLayout) {
                if (!child.equals(except)) {
                    ((SwipeLayout)child).close();
                    swipeOpen = true;
                }
            }else if(child instanceof ViewGroup){
                closeOthers((ViewGroup)child, except);
            }
        }
    }

    // Recursively closes every SwipeLayout and clears swipeOpen; if none is found, the flag is
    // left as it was.
    private void closeAll(ViewGroup v) {
        int childCount = v.getChildCount();
        for(int i = 0; i < childCount; i++) {
            View child = v.getChildAt(i);
            if(child instanceof SwipeLayout) {
                ((SwipeLayout)child).close();
                swipeOpen = false;
            }else if(child instanceof ViewGroup){
                closeAll((ViewGroup)child);
            }
        }
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        swipeOpen = enabled;
    }

    @Override
    public void onCancelRequested(final BillPaymentAdapter.BillPaymentItem item, final int position) {
        PaymentBillActivity ctx = (PaymentBillActivity)getActivity();
        // Cancelling needs the High, Inserter or Executer level; otherwise the activity shows its
        // authorization message.
        if(AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})) {
            // cancel
            BillPaymentPresenter controller = ctx.billController;
            BillInfoModel billInfo = item.billInfo;
            // The approval items built from the tapped row are turned into JSON and sent with the
            // request.
            String approvalResources = ApprovalResourceHelper.toApprovalResourcesJson(ctx, ApprovalResourceHelper.createApprovalItems(ctx, item));
            BillCompaniesRepository service = controller.billInteractor;
            // The presenter itself serves as the cancel callback, so it receives the before,
            // after, success and error notifications.
            BillOrderCancelCallback listener = controller;

            ExecuteBillOrderCancelRequest request = new ExecuteBillOrderCancelRequest();
            // The header is attached before the request fields are filled; the cancel reason is
            // sent as an empty string.
            BillCompaniesRepository.attachHeader(request);
            request.setBillInfo(billInfo);
            request.setCancelReason("");
            request.setApprovalResources(approvalResources);
            // onBeforeRequest runs before sending; if send throws at once, onAfterRequest runs
            // here, and otherwise completion goes through the success and error listeners.
            try {
                listener.onBeforeRequest();
                service.apiService.send(request, new BillOrderCancelSuccessListener(listener), new BillOrderCancelErrorCallback(listener));
            } catch (Exception e) {
                listener.onAfterRequest();
            }
        }else {
            ctx.showAuthorizationMessage();
        }
    }

    // eylemler

    @Override
    public void onItemClicked(final BillPaymentAdapter.BillPaymentItem item, final int position) {
        // While a row is swiped open, the tap is used only to close all rows and does not open the
        // detail.
        if(swipeOpen) {
            closeAll(listView);
            return;
        }

        PaymentBillActivity ctx = (PaymentBillActivity)getActivity();

        // launch detail page
        Intent intent = new Intent(ctx, RegularPaymentDetailActivity.class);
        // The item goes in as a Serializable extra; since the activity starts the screen, its
        // result with request code 669 reaches the activity, not this fragment.
        intent.putExtra("selectedRegularPayment", item);
        ctx.startActivityForResult(intent, 669);

        // animation
        ctx.overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }
}
