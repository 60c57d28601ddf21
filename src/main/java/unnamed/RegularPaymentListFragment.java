/*
 * Lists regular payment orders for an authorized user. onCreateView binds the views, wires the
 * new-order button to the stepped form and asks the presenter to load orders, and the presenter
 * answers through onRegularPaymentOrdersLoaded, which turns each order into a BillPaymentAdapter
 * item. Orders and adapter items share positions, so a position from an adapter callback indexes
 * paymentOrders directly. The swipeOpen flag, set by the adapter and by the swipe-closing helpers,
 * decides whether a tap closes swipes or opens the detail screen.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.CreateSSIPaymentOrderPresenter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.payment.bill.RegularPaymentDetailActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Düzenli ödeme talimatlarını listeleyen fragment
 *
 * @see BaseFragment
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.None, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class RegularPaymentListFragment extends BaseFragment implements RegularPaymentOrderListener,
        BillPaymentAdapter.BillPaymentListener {

    // Turkish grouping and decimal marks, so 1234.5 is shown as "1.234,5".
    private NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    // Created only for authorized users, so it is null otherwise.
    private RegularPaymentOrderPresenter presenter;
    // Kept in the same order as the adapter items so that a row position finds its order.
    private List<RegularPaymentOrderListModel> paymentOrders;
    private ListView paymentList;
    private TextView emptyText;
    private ProgressBar progressBar;
    // True while a row is swiped open, which makes the next row tap close swipes instead of
    // navigating.
    private boolean swipeOpen;

    /**
     * @return fragment
     */
    public static RegularPaymentListFragment newInstance() {
        return new RegularPaymentListFragment();
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_regular_payment_list;
    }

    /**
     * @param inflater:           LayoutInflater
     * @param parent:             ViewGroup
     * @param savedInstanceState: Bundle
     * @return view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View retVal = super.onCreateView(inflater, parent, savedInstanceState);

        // Unauthorized users get the bare view: no fields are bound and nothing is loaded.
        if (isAuthorized()) {

            RelativeLayout newPaymentButton = (RelativeLayout) retVal.findViewById(R.id.regular_payment_new);
            paymentList = (ListView) retVal.findViewById(R.id.regular_payment_list);
            emptyText = (TextView) retVal.findViewById(R.id.regular_payment_empty);
            progressBar = (ProgressBar) retVal.findViewById(R.id.inboxProgressBar);
            // Hidden until the presenter asks for the waiting indicator.
            progressBar.setVisibility(View.GONE);

            newPaymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent createRegularPaymentIntent = new Intent(getActivity(), NSteppedFormActivity.class);
                    // The stepped form is told to require the High level and to use the SSI
                    // payment order presenter.
                    createRegularPaymentIntent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                    createRegularPaymentIntent.putExtra("presenterClass", CreateSSIPaymentOrderPresenter.class);
                    // Request code 1001 is shared with the detail screen, and onActivityResult
                    // treats both alike.
                    startActivityForResult(createRegularPaymentIntent, 1001);
                }
            });

            presenter = new RegularPaymentOrderPresenter(this);
            // Results arrive asynchronously in onRegularPaymentOrdersLoaded.
            presenter.loadRegularPaymentOrders();

        }

        return retVal;
    }

    /**
     * Düzenli ödeme talimatlarını listeler
     *
     * @param paymentOrders: talimat listesi
     */
    @Override
    public final void onRegularPaymentOrdersLoaded(List<RegularPaymentOrderListModel> paymentOrders) {
        // The result can come after the fragment is detached, when getActivity would be null, so
        // it is dropped.
        if (!isAdded())
            return;

        // Replaced wholesale so positions keep matching the new adapter.
        this.paymentOrders = paymentOrders;
        ArrayList<BillPaymentAdapter.BillPaymentItem> items = new ArrayList<BillPaymentAdapter.BillPaymentItem>();
        for (RegularPaymentOrderListModel regularPaymentOrderListModel : paymentOrders) {
            // Company ID, subscriber numbers and bill type are copied in as company code,
            // subscriber number and sub-company code.
            BillInfoModel billInfoModel = new BillInfoModel();
            billInfoModel.setCompanyCode(regularPaymentOrderListModel.getCompanyID());
            billInfoModel.setSubscriberNo(regularPaymentOrderListModel.getSubscriberNo());
            billInfoModel.setSubCompanyCode(regularPaymentOrderListModel.getBillType());

            // Only the first subscriber number's value is shown, so each order must have at least
            // one.
            items.add(new BillPaymentAdapter.BillPaymentItem(regularPaymentOrderListModel.getCorporation(),
                    regularPaymentOrderListModel.getSubscriberNo().get(0).getValue(),
                    regularPaymentOrderListModel.getMethodOfPayment(),
                    amountFormat.format(regularPaymentOrderListModel.getAmount().getValue()),
                    regularPaymentOrderListModel.getAmount().getCurrency().getSymbol(),
                    DateConverter.formatDateDDMMYYYY(regularPaymentOrderListModel.getNextPaymentDate()),
                    DateConverter.formatDateDDMMYYYY(regularPaymentOrderListModel.getOrderEntryDate()),
                    regularPaymentOrderListModel.getAccount(), regularPaymentOrderListModel.getCard(),
                    regularPaymentOrderListModel.getAmount(), regularPaymentOrderListModel.getIdentification(),
                    billInfoModel));
        }

        // With zero orders the empty message shows and the list is empty.
        emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        BillPaymentAdapter adapter = new BillPaymentAdapter(getActivity(), items);
        // Row taps, cancels and swipes come back to this fragment.
        adapter.listener = this;
        paymentList.setAdapter(adapter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result from either the new-order form or the detail screen closes the host
        // activity.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        }
    }

    @Override
    public final void setSwipeEnabled(boolean isOpen) {
        this.swipeOpen = isOpen;
    }

    @Override
    public final void onSwipeOpened(SwipeLayout swipeLayout) {
        closeOtherSwipes(paymentList, swipeLayout);
    }

    @Override
    public final void onCancelRequested(BillPaymentAdapter.BillPaymentItem item, int position) {
        // Although the list is open to users with None too, cancelling needs High, Executer or
        // Inserter; anyone else gets the authorization message.
        if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer,
                AuthLevelTypeEnum.Inserter})) {
            // The position is valid here because items were built from paymentOrders in order.
            RegularPaymentOrderListModel selectedModel = paymentOrders.get(position);
            // The approval resources are built from the selected order only.
            presenter.cancelBillOrder(selectedModel.getSubscriberNo(), selectedModel.getOrderEntryDate(),
                    selectedModel.getAccount(), selectedModel.getCard(), selectedModel.getIdentification(),
                    selectedModel.getCompanyID(), ApprovalResourceHelper.toApprovalResourcesJson(getActivity(),
                            ApprovalResourceHelper.createApprovalItems(getActivity(), selectedModel)));
        } else {
            this.showAuthorizationMessage();
        }
    }

    @Override
    public final void onIdSelected(long paymentId) {
        // The result is shown first, and then the list reloads so it reflects the payment.
        new PaymentResultNavigator(getActivity()).showPaymentResult(paymentId);
        presenter.loadRegularPaymentOrders();
    }

    @Override
    public final void onItemClicked(BillPaymentAdapter.BillPaymentItem item, int position) {
        // While a row is open, a tap only closes all swipes instead of opening details.
        if (swipeOpen) {
            closeAllSwipes(paymentList);
        } else {
            Intent intent = new Intent(getActivity(), RegularPaymentDetailActivity.class);
            intent.putExtra("selectedRegularPayment", item);
            // Both the display item and the raw order model go to the detail screen.
            intent.putExtra("selectedRegularPaymentListItemModel", paymentOrders.get(position));
            startActivityForResult(intent, 1001);
            getActivity().overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
        }
    }

    @Override
    public final void showWaitingDialog() {
        // Only the inline progress bar is toggled, with no dialog shown.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void dismissWaitingDialog() {
        progressBar.setVisibility(View.GONE);
    }

    // Walks the view tree recursively and closes every SwipeLayout except the one just opened,
    // descending into nested groups.
    private void closeOtherSwipes(ViewGroup group, SwipeLayout swipeLayout) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SwipeLayout) {
                // Açılan swipe dışındaki tüm swipe'ları kapat
                if (!child.equals(swipeLayout)) {
                    ((SwipeLayout) child).close();
                    // The opened row stays open, so the flag remains true after the others close.
                    swipeOpen = true;
                }
            } else if (child instanceof ViewGroup) {
                closeOtherSwipes((ViewGroup) child, swipeLayout);
            }
        }
    }

    // Walks the view tree recursively and closes every SwipeLayout found.
    private void closeAllSwipes(ViewGroup group) {
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            if (child instanceof SwipeLayout) {
                ((SwipeLayout) child).close();
                // Cleared only when at least one SwipeLayout was found and closed.
                swipeOpen = false;
            } else if (child instanceof ViewGroup) {
                closeAllSwipes((ViewGroup) child);
            }
        }
    }

}
