/*
 * Shows one insurance policy passed in the launching intent as a disabled header above a list of
 * seven label and value rows, all built at once in onCreate. If the intent carries no model, the
 * header keeps its layout text and the list gets an empty adapter. The receipt button opens
 * ReceiptActivity with a screen title and the same model.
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
import com.dorvevel.networking.model.common.InsurancePolicyInfoModel;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AmountFormatter2;
import unnamed.MenuListAdapter;
import unnamed.ViewUtils;

public class CustomerPolicyInformationDetailActivity extends BaseActivity implements View.OnClickListener {

    private ListView detailList;

    private MenuListAdapter adapter;

    /**
     * Read from the "insurancePolicy" extra; null when that extra is absent.
     */
    private InsurancePolicyInfoModel policyModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            // The cast needs the extra to be an InsurancePolicyInfoModel.
            policyModel = (InsurancePolicyInfoModel) getIntent().getSerializableExtra("insurancePolicy");
        }
        detailList = (ListView) findViewById(R.id.customer_policy_list);

        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        // Its policy number line joins the label and number with ": ", and the amount is shown
        // with two decimals in the Turkish locale, blank when the amount or its currency is
        // missing.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.layout_customer_policy_detail_header, null, false);
        if (policyModel != null) {
            ((TextView) headerView.findViewById(R.id.insurance_name)).setText(policyModel.getCompany());
            ((TextView) headerView.findViewById(R.id.product_label)).setText(policyModel.getProductNameTr());
            ((TextView) headerView.findViewById(R.id.policy_no)).setText(getString(R.string.policy_menu_policy_no) + ": " + policyModel.getPolicyNo());
            ((TextView) headerView.findViewById(R.id.available_balance))
                    .setText(policyModel.getPaymentAmount() != null
                            ? AmountFormatter2.formatDecimal(policyModel.getPaymentAmount().getValue(), 2, new Locale("TR")) : "");
            ((TextView) headerView.findViewById(R.id.currency)).setText(policyModel.getPaymentAmount() != null && policyModel.getPaymentAmount().getCurrency() != null
                    ? policyModel.getPaymentAmount().getCurrency().getSymbol() : "");
        }
        // Runs whether or not a model was found, so an empty header is still added and disabled.
        ViewUtils.setEnabledRecursively(headerView, false);
        // Added before setAdapter below, as older ListView versions require.
        detailList.addHeaderView(headerView);

        ArrayList<MenuListAdapter.ExternalMenuItem> menuItems = new ArrayList<MenuListAdapter.ExternalMenuItem>();
        // Seven rows in display order; both dates go through formatDate.
        if (policyModel != null) {
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_status), policyModel.getPolicyStatus()));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_insuredName), policyModel.getFirstInsuredName()));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_joinersName), policyModel.getSecondInsuredName()));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_start_date), AmountFormatter2.formatDate(policyModel.getPolicyStartDate())));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_end_date), AmountFormatter2.formatDate(policyModel.getPolicyEndDate())));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_payment_type), policyModel.getPaymentType()));
            menuItems.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.policy_menu_payment_frequency), policyModel.getPaymentFrequency()));
        }

        // Gets an empty list when there is no model.
        adapter = new MenuListAdapter(this, menuItems);
        detailList.setAdapter(adapter);

        // Only this button uses the activity as its click listener.
        findViewById(R.id.button_receipt).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.button_receipt: {
                Intent intent = new Intent(this, ReceiptActivity.class);
                // Uses the customer policy title as the receipt header, and the model travels
                // under "EXTRA_CUSTOMER_POLICY".
                intent.putExtra("receipt_extra_header", getString(R.string.customer_policy_title));
                intent.putExtra("EXTRA_CUSTOMER_POLICY", policyModel);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_customer_policy_information_detail;
    }
}
