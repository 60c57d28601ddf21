/*
 * Accounts page of the smart dashboard. onCreateView looks up and wires views only when the user
 * is authorized and the base class returned a view: the new-account button, the retry label, the
 * tappable total balance, and pull-to-refresh. Several public fields, such as primaryAmount,
 * secondaryAmount and reloadListener, are read here but never assigned here, so they must be set
 * from outside before the handlers that use them run. showProgress and showOffers are called after
 * the views exist, and showOffers keeps the latest offers and attaches them as a list footer.
 */
package com.dorvevel.ingmobil.activity.dashboard.smart_dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.BaseFragment;
import unnamed.ProductListAdapter;
import unnamed.UnicaOfferRouter;
import unnamed.ViewUtils;

public class SmartDashboardFragmentAccounts extends BaseFragment {
    /**
     * Container passed to onCreateView, used later as the parent when the offer list is inflated.
     */
    public ViewGroup parentContainer;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public ListView accountList;
    public TextView amountText;
    public TextView currencyText;
    public ProductListAdapter rowAdapter;
    public View headerView;
    public ArrayList<ProductListAdapter.ProductItem> offerItems;
    public LinearLayout newAccountButton;
    private TextView balanceLabel;
    private TextView dateText;
    public Amount primaryAmount;
    public Amount secondaryAmount;
    /**
     * True while the primary amount is on screen, so the next tap switches to the secondary one.
     */
    private Boolean showAlternateAmount = true;
    public RelativeLayout contentLayout;
    public LinearLayout emptyLayout;
    public LinearLayout retryLayout;
    /**
     * Called on pull-to-refresh and on a tap of the balance label; it must be set before either
     * happens.
     */
    public ReloadListener reloadListener;
    public ScrollView scrollView;
    /**
     * Footer last added for offers; it stays set even after it is removed from the list.
     */
    private View footerView;
    public List<UnicaOfferModel> offers;
    public UnicaInteractionPoint interactionPoint;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When the user is not authorized or this is null, none of the view fields below are set.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (isAuthorized() && view != null) {
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            newAccountButton = (LinearLayout) view.findViewById(R.id.newAccount);
            newAccountButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(getActivity(), NewAccountActivity.class);
                    startActivity(intent);
                }
            });

            retryLayout = (LinearLayout) view.findViewById(R.id.retryLayout);
            balanceLabel = (TextView) view.findViewById(R.id.balance_label);
            // Tapping the balance label acts as a retry: the retry layout is hidden and the
            // progress bar shown before the reload starts.
            balanceLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    retryLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    reloadListener.reload();
                }
            });
            emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);
            dateText = (TextView) view.findViewById(R.id.formatted_date);

            // A minimal date or the text "null" is shown as a dash
            if (INGApplication.getInstance().appSession.transactionNote != null) {
                if (INGApplication.getInstance().appSession.transactionNote.equals("01.01.0001") || INGApplication.getInstance().appSession.transactionNote.equals("null")) {
                    dateText.setText("-");
                } else {
                    dateText.setText(INGApplication.getInstance().appSession.transactionNote);
                }
            }

            scrollView = (ScrollView) view.findViewById(R.id.titleAccountsScrollView);


            accountList = (ListView) view.findViewById(R.id.account_list);

            contentLayout = (RelativeLayout) view.findViewById(R.id.contentLayout);

            // Inflated against the list so the list's layout parameters apply, but not attached to
            // it.
            headerView = inflater.inflate(R.layout.layout_account_list_header, accountList, false);

            ViewUtils.setEnabledRecursively(headerView, false);
            amountText = (TextView) headerView.findViewById(R.id.total_balance);
            amountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Example: the first tap shows the secondary amount and clears the flag; the
                    // next tap restores the primary amount and sets it again. Both amounts and
                    // their currencies must be non-null.
                    if (showAlternateAmount) {
                        amountText.setText(AmountFormatter2.formatDecimal(secondaryAmount.getValue(), 2));
                        currencyText.setText(secondaryAmount.getCurrency().getSymbol());
                        showAlternateAmount = false;
                    } else {
                        amountText.setText(AmountFormatter2.formatDecimal(primaryAmount.getValue(), 2));
                        currencyText.setText(primaryAmount.getCurrency().getSymbol());
                        showAlternateAmount = true;
                    }
                }
            });

            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.ing_blue, R.color.ing_blue_dark);
            refreshLayout.setOnRefreshListener(onRefreshListener);

            // Found after the click listener above is set, which works because the listener reads
            // it only when tapped.
            currencyText = (TextView) headerView.findViewById(R.id.total_currency);
            this.parentContainer = container;
        }

        return view;
    }

    /**
     * A field initializer, so it already exists when onCreateView registers it. A pull first asks
     * the session to refresh account data, then asks the listener to reload the page.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getAppSession().refreshAccountData(false, false);

            reloadListener.reload();
        }
    };

    /**
     * Skips the progress bar while the swipe spinner is running, so only one indicator shows; it
     * needs onCreateView to have set both views.
     */
    public final void showProgress() {
        if (!refreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void showOffers(List<UnicaOfferModel> offers, UnicaInteractionPoint interactionPoint) {

        // Ignores results that arrive while the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }

        // A null offer list removes the current footer but keeps the stored offers.
        if (offers == null) {
            if (footerView != null) {
                accountList.removeFooterView(footerView);
            }
        } else {
            this.offers = offers;
            this.interactionPoint = interactionPoint;

            // A footer is added only when the list has none, so a second call with new offers
            // leaves the existing footer in place. After a null call has removed it, the next
            // non-null call adds a freshly inflated one.
            if (accountList != null && accountList.getFooterViewsCount() == 0) {
                if (footerView == null) {
                    footerView = UnicaOfferRouter.inflateOfferList(getActivity(), parentContainer, this.offers, this.interactionPoint);
                    accountList.addFooterView(footerView);
                } else {
                    footerView = UnicaOfferRouter.inflateOfferList(getActivity(), parentContainer, this.offers, this.interactionPoint);
                    accountList.addFooterView(footerView);
                }
            }
        }
    }

    @Override
    public int getContentView() {
        // Layout resource that provides the progress bar, lists and layouts looked up in
        // onCreateView.
        return R.layout.fragment_account;
    }

    /**
     * Single callback this page uses to ask for its data to be loaded again.
     */
    public interface ReloadListener {
        void reload();
    }

    /** Shows or hides the whole accounts page; the smart dashboard's tabs switch between pages. */
    public void setVisibility(int visibility) {
        // getView is null before onCreateView has run, so the call is ignored then.
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }
}
