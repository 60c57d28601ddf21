/*
 * Shows the details of a pension policy passed in the launching intent, but builds the screen only
 * after a presenter returns the contribution amount for that policy. onCreate reads the model,
 * looks up the list and receipt button, and asks the presenter to fetch by policy number. The
 * presenter answers through showContribution, which stores the amount on the model, adds a
 * disabled header, fills six label and value rows, and makes the receipt button visible. The
 * receipt button opens ReceiptActivity with the same model, which carries the fetched amount once
 * the callback has run.
 */
package com.dorvevel.ingmobil.activity.dashboard.smart_dashboard;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.common.BESModel;
import com.dorvevel.networking.model.response.product.GetBesContributionAmountFromPolicyNoResponse;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.BesContributionPresenter;
import unnamed.MenuListAdapter;
import unnamed.ViewUtils;

public class BESDetailActivity extends BaseActivity implements View.OnClickListener, BesContributionPresenter.BesContributionView {

    /**
     * Gets its header and adapter only in showContribution, so it stays empty until the fetch
     * succeeds.
     */
    private ListView detailList;
    private MenuListAdapter adapter;

    private BESModel policyModel;
    private IngButtonView receiptButton;

    /**
     * Created with this activity as its view, so fetch results come back through showContribution.
     */
    private BesContributionPresenter presenter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new BesContributionPresenter(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            // The extra must be a BESModel stored under the key "besPolicy"; if the intent has no
            // such extra the field stays null.
            policyModel = (BESModel) getIntent().getSerializableExtra("besPolicy");
        }
        detailList = (ListView) findViewById(R.id.bes_detail_list);

        receiptButton = (IngButtonView) findViewById(R.id.button_receipt);
        receiptButton.setOnClickListener(this);

        // The fetch starts only after both views are looked up, because showContribution returns
        // early while either of them is still null.
        this.presenter.fetchBesContribution(policyModel.getPolicyNo());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // Returning true makes the inflated base menu show.
        return true;
    }

    /**
     * Left empty; every view is found and wired in onCreate instead.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void onClick(final View v) {
        // Only the receipt button is registered with this listener.
        switch (v.getId()) {
            case R.id.button_receipt: {
                Intent intent = new Intent(this, ReceiptActivity.class);
                // The receipt screen's title string is passed as its header text.
                intent.putExtra("receipt_extra_header", getString(R.string.receipt_screen_title));
                // Sends the model that showContribution updated, so the receipt sees the fetched
                // payment amount.
                intent.putExtra("EXTRA_BES_POLICY", policyModel);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public int getContentView() {
        // Layout resource that supplies bes_detail_list and button_receipt.
        return R.layout.activity_bes_detail;
    }

    @Override
    public void showContribution(GetBesContributionAmountFromPolicyNoResponse response) {
        // Any missing piece drops the whole update, so the list stays empty and the button keeps
        // its layout visibility.
        if (response == null || policyModel == null || detailList == null || receiptButton == null) {
            return;
        }

        // The amount is written into the model so the header below and the receipt intent both
        // read it from there. In the header it is formatted with two decimals in the Turkish
        // locale, and the amount or currency text is blank when either is missing.
        policyModel.setPaymentAmount(response.getContributionAmount());

        final View headerView = LayoutInflater.from(this).inflate(R.layout.layout_bes_detail_header, null, false);
        ViewUtils.setEnabledRecursively(headerView, false);
        // The header is added before setAdapter below, the order that older ListView versions
        // require.
        detailList.addHeaderView(headerView);

        ((TextView) headerView.findViewById(R.id.insurance_name)).setText(policyModel.getCompany());
        ((TextView) headerView.findViewById(R.id.product_label)).setText(policyModel.getSecondInsuredName());
        ((TextView) headerView.findViewById(R.id.policy_no)).setText(getString(R.string.product_menu_policy_no) + policyModel.getPolicyNo());
        ((TextView) headerView.findViewById(R.id.available_balance))
                .setText(policyModel.getPaymentAmount() != null
                        ? AmountFormatter2.formatDecimal(policyModel.getPaymentAmount().getValue(), 2, new Locale("TR")) : "");
        ((TextView) headerView.findViewById(R.id.currency))
                .setText(policyModel.getPaymentAmount() != null && policyModel.getPaymentAmount().getCurrency() != null
                        ? policyModel.getPaymentAmount().getCurrency().getSymbol() : "");

        // Rows appear in the order they are added here; the start date goes through formatDate
        // before display.
        ArrayList<MenuListAdapter.ExternalMenuItem> menuItems = new ArrayList<MenuListAdapter.ExternalMenuItem>();
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_name), policyModel.getFirstInsuredName()));
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.product_menu_name), policyModel.getProductNameTr()));
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.bes_menu_status), policyModel.getPolicyStatus()));
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.bes_menu_start_date), AmountFormatter2.formatDate(policyModel.getPolicyStartDate())));
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_payment_type), policyModel.getPaymentType()));
        menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_payment_frequency), policyModel.getPaymentFrequency()));

        adapter = new MenuListAdapter(this, menuItems);
        detailList.setAdapter(adapter);

        // The receipt can be opened only after the contribution has been shown.
        receiptButton.setVisibility(View.VISIBLE);
    }
}
