/*
 * Shows a loan payment plan, passed in the intent as a serialized response, as label and value
 * rows in a list that does not scroll by itself. initViews builds the rows in a fixed order: loan
 * summary, rows present only when the response asks for them, then a block per installment. It
 * then reports an odeme_plani event with the product name, adding a taksit_maksit key when the
 * installment-flow extra is set. onCreate hides the action bar and makes the back image close the
 * screen.
 */
package com.dorvevel.ingmobil.activity.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.hybrid.TypePaymentPlan;
import com.dorvevel.networking.model.response.hybrid.HibritGetLoanPaymentPlanResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.MenuListAdapter;
import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;

public class HybridLoanPaymentPlanActivity extends BaseHybridActivity {

    public static final String KEY_LOAN_PAYMENT_PLAN = "LOAN_PAYMENT_PLAN";
    public static final String KEY_HYBRID_PRODUCT = "PRODUCT";
    private static NumberFormat numberFormat;

    static {
        numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    }

    private NonScrollableListView planList;
    private ArrayList<MenuListAdapter.ExternalMenuItem> rows;
    private MenuListAdapter adapter;
    private ImageView backButton;
    private String productName;
    /**
     * Set from the IS_FLOW_TAKSITMAKSIT extra; stays false when the extra is absent or false.
     */
    private boolean isInstallmentFlow = false;

    @Override
    public int getContentView() {
        return R.layout.activity_hybrid_loan_payment_plan;
    }

    @Override
    public void initViews() {
        Intent data = getIntent();

        if (getIntent() != null && getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT", false)) {
            isInstallmentFlow = getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT", false);
        }
        // The response must be present and every amount read below non-null, because each one is
        // unboxed with doubleValue.
        HibritGetLoanPaymentPlanResponse response = (HibritGetLoanPaymentPlanResponse) data.getSerializableExtra(KEY_LOAN_PAYMENT_PLAN);
        productName = data.getStringExtra(KEY_HYBRID_PRODUCT);
        planList = (NonScrollableListView) findViewById(R.id.list_payment_plan);
        // Empty header and footer views pad the list; they are added before the adapter is set.
        planList.addHeaderView(new View(this), null, true);
        planList.addFooterView(new View(this), null, true);
        rows = new ArrayList<>();

        // Amounts are shown with two decimals and a TL suffix; the yearly cost rate below uses
        // four decimals and the installment count an Ay suffix.
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_amount),
                AmountFormatter2.formatDecimal(response.getConfirmedLoanAmount().doubleValue(), 2) + " TL"));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_amount_text), response.getConfirmedLoanAmountText()));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_income_amount), AmountFormatter2.formatDecimal(response.getNetIncome().doubleValue(), 2) + " TL"));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_kkdf),
                AmountFormatter2.formatDecimal(response.getCreditAllocationFee().doubleValue(), 2) + " TL"));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_interest_rate),
                "% " + AmountFormatter2.formatDecimal(response.getConfirmedInterestRate().doubleValue(), 2)));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_apr_rate), "% " + AmountFormatter2.formatDecimal(response.getYearlyCostRate().doubleValue(), 4)));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_total_payment_amount),
                AmountFormatter2.formatDecimal(response.getTotalPaymentAmount().doubleValue(), 2) + " TL"));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_total_installment), String.valueOf(response.getConfirmedInstallment()) + " Ay"));
        rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_loan_payment_type_label), response.getPaymentMethodName()));

        // Overdraft and card blocking rows appear only when the response flags them.
        if (response.isShowOverdraft()) {
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_blockage_overdraft_rate_label),
                    AmountFormatter2.formatDecimal(response.getOrangeLimitBlockedOverdraft().doubleValue(), 2) + " TL"));
        }

        if (response.isShowCCard()) {
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_blockage_c_card_rate_label),
                    AmountFormatter2.formatDecimal(response.getOrangeLimitBlockedCCard().doubleValue(), 2) + " TL"));
        }

        // Double.compare treats 0.0 and -0.0 as different, so only an exact 0.0 premium hides this
        // row.
        if (Double.compare(response.getInsurancePremiumAmount().doubleValue(), 0) != 0) {
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_insurance_amount),
                    AmountFormatter2.formatDecimal(response.getInsurancePremiumAmount().doubleValue(), 2) + " TL"));
        }

        // Shown as a label-only row with a null value, and only when the text is non-empty.
        if (response.getUnEmploymentDescription() != null && !response.getUnEmploymentDescription().equals("")) {
            rows.add(new MenuListAdapter.ExternalMenuItem(response.getUnEmploymentDescription(), null));
        }

        // Must not be null, since the for-each loop below dereferences it.
        List<TypePaymentPlan> paymentPlans = response.getPaymentPlanList();

        // Each installment adds a blank separator and eight rows; a 12-month plan adds 12 × 9 =
        // 108 rows after the 9 fixed summary rows and any optional ones.
        for (TypePaymentPlan plan : paymentPlans) {
            rows.add(new MenuListAdapter.ExternalMenuItem());
            MenuListAdapter.ExternalMenuItem item = new MenuListAdapter.ExternalMenuItem("No", String.valueOf(plan.getInstallmentNo()));
            rows.add(item);
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_date), DateConverter.formatDateDDMMYYYY(plan.getMaturityDate())));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_amount),
                    AmountFormatter2.formatDecimal(plan.getInstallmentAmount().doubleValue(), 2) + " TL"));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_capital),
                    AmountFormatter2.formatDecimal(plan.getCapital().doubleValue(), 2) + " TL"));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_interest),
                    AmountFormatter2.formatDecimal(plan.getInterest().doubleValue(), 2) + " TL"));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_bsmv),
                    AmountFormatter2.formatDecimal(plan.getFund().doubleValue(), 2) + " TL"));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_tax),
                    AmountFormatter2.formatDecimal(plan.getTax().doubleValue(), 2) + " TL"));
            rows.add(new MenuListAdapter.ExternalMenuItem(getString(R.string.hybrid_loan_plan_installment_amount_rest),
                    AmountFormatter2.formatDecimal(plan.getRemainingCapital().doubleValue(), 2) + " TL"));
        }
        adapter = new MenuListAdapter(this, rows);
        planList.setAdapter(adapter);

        // The extra map tags the event for the installment flow only; otherwise the shorter call
        // is used.
        if (isInstallmentFlow) {
            Map<String, Object> otherKeys = new HashMap<>();
            otherKeys.put("taksit_maksit", "taksit_maksit");

            AdobeTracker.trackCsEvent("odeme_plani", productName, otherKeys, AdobeTracker.TrackingType.Adobe);
        } else {
            AdobeTracker.trackCsEvent("odeme_plani", productName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }

        // Looked up after super.onCreate, which must already have set the layout, or findViewById
        // returns null and setOnClickListener throws.
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
