/*
 * Shows the details of one order and lets the user confirm it, reject it with a reason, or open
 * its transactions. open() passes the order as a Serializable extra. initViews wires the buttons
 * and the reason field to NYPOrderDetailPresenter and hands it the order through
 * onActivityCreated. The presenter then calls back showOrderInfo to build the detail rows,
 * setRefreshing and setButtonEnabled to drive the buttons, showOrderDetails to open the
 * transaction list, and showEmpty or showNoData to go to a success page.
 */
package com.dorvevel.ingmobil.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;
import com.dorvevel.networking.model.request.approval.NYPOrderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ActivityLaunchAction;
import unnamed.AmountFormatter2;
import unnamed.NYPOrderDetailPresenter;
import unnamed.SteppedFormAction;
import unnamed.SuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ViewUtils;

public class ApprovalsNYDetailActivity extends BaseActivity implements View.OnClickListener, NYPOrderDetailPresenter.NYPOrderDetailView {

    private NYPOrderDetailPresenter presenter;
    private IngEditText rejectReasonInput;
    private NYPOrderListModel order;
    private ScrollView scrollView;
    private TextView confirmButton;
    private TextView toggleButton;
    private LinearLayout loadingLayout;
    private LinearLayout detailsContainer;
    /**
     * Set only by the product switch in showOrderInfo, so it keeps its earlier value, or null,
     * when the product is not recognised.
     */
    private String productLabel;
    /**
     * Kept from showOrderInfo so that showEmpty can name the file in its message.
     */
    private String fileName;

    public static void open(Context context, NYPOrderListModel orderDetail){
        Intent intent = new Intent(context, ApprovalsNYDetailActivity.class);
        intent.putExtra("PARAM_ORDER", orderDetail);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_nyp_approval_detail;
    }

    @Override
    public void initViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists.
            this.setTitle(this.getString(R.string.ing_mobile_title_nyp_order_approval));
        }

        scrollView = (ScrollView) this.findViewById(R.id.ing_detail_scroll_view);
        confirmButton = (TextView) this.findViewById(R.id.ing_nyp_detail_button);
        toggleButton = (TextView) this.findViewById(R.id.ing_resource_registry_text_button);
        TextView ownTransfers = (TextView) this.findViewById(R.id.ing_add_transfer_link);
        loadingLayout = (LinearLayout) this.findViewById(R.id.ing_nyp_order_detail_loading_layout);
        detailsContainer = (LinearLayout) this.findViewById(R.id.ing_detail_container);
        rejectReasonInput = (IngEditText) findViewById(R.id.ing_reject_reason_input);

        presenter = new NYPOrderDetailPresenter(this);
        confirmButton.setText(R.string.ing_nyp_action_order_confirm);
        toggleButton.setText(R.string.ing_nyp_action_order_reject);
        // ORs the underline flag into the existing paint flags so that any other flags already set
        // on the link are kept.
        ownTransfers.setPaintFlags(ownTransfers.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);

        confirmButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        rejectReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit forwards the whole current text, not just the changed part, to the
                // presenter.
                presenter.onTextChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        ownTransfers.setOnClickListener(this);

        // The scroll view is hidden right after the order goes to the presenter and becomes
        // visible again only when showOrderInfo has filled the rows.
        order = (NYPOrderListModel)getIntent().getSerializableExtra("PARAM_ORDER");
        presenter.onActivityCreated(order);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showOrderInfo(NYPOrderInfo orderInfo) {
            // Maps the product string to its label; any other value leaves productLabel as it was,
            // so the payment-type row then shows the previous label or nothing.
            switch (orderInfo.getmProduct()){
                case "Salary":
                    productLabel = getString(R.string.ing_nyp_product_salary);
                    break;
                case "MoneyTransfer":
                    productLabel = getString(R.string.ing_nyp_product_money_transfer);
                    break;
                case "FxMoneyTransfer":
                    productLabel = getString(R.string.ing_nyp_product_fx_money_transfer);
                    break;
            }

            // Rows are only appended here, never removed, so their display order is the order of
            // these addView calls, and a repeat call adds a second full set.
            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_payment_type), productLabel));
            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_order_date), AmountFormatter2.formatDate(orderInfo.getOrderDate())));
            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_file_name), orderInfo.getFileName()));

            fileName = orderInfo.getFileName();

            // One amount row per currency: the label string is formatted with that currency's
            // symbol, and the value comes from AmountFormatter2.
            if (orderInfo.getNetAmountList() != null){
                for (Amount amount : orderInfo.getNetAmountList()){
                    String message = getString(R.string.ing_nyp_label_order_amount, amount.getCurrency().getSymbol());
                    String amountFormatted = AmountFormatter2.formatAmount(amount);
                    detailsContainer.addView(createDetailRow(message, amountFormatted));
                }
            }

            // formatCount turns zero or a negative count into "-".
            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_number_of_transactions), formatCount(orderInfo.getTotalNumberOfRecords())));

            // The product-name row appears only for product id 3.
            if (orderInfo.getProductID() == 3){
                detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_product_name), orderInfo.getProductName()));
            }

            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_order_state), orderInfo.getOrderStatus()));
            detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_number_of_cancelled_transactions), formatCount(orderInfo.getTotalNumberOfCancelRecords())));

            // Unlike the other counts, the net-record row is left out entirely when the count is 0
            // instead of showing "-".
            if (orderInfo.getTotalNumberOfNetRecoords() != 0){
                detailsContainer.addView(createDetailRow(getString(R.string.ing_nyp_label_number_of_net_recoords), formatCount(orderInfo.getTotalNumberOfNetRecoords())));
            }

            // Cancelled amounts are listed for every product except id 1, which is also the id
            // that showOrderDetails sends to the salary list screen.
            if (orderInfo.getCancelAmountList() != null && orderInfo.getProductID() != 1){
                for (Amount amount : orderInfo.getCancelAmountList()){
                    String message = getString(R.string.ing_nyp_label_cancel_order_amount, amount.getCurrency().getSymbol());
                    String amountFormatted = AmountFormatter2.formatAmount(amount);
                    detailsContainer.addView(createDetailRow(message, amountFormatted));
                }
            }

            ViewUtils.setVisible(detailsContainer, true);
            scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(INGError error) {
        showErrorMessage(error, true);
    }

    private View createDetailRow(String labelText, String valueText){
        // Inflating against the container with attachToRoot false gives the row layout parameters
        // from detailsContainer; the caller still has to add it with addView.
        View root = LayoutInflater.from(this).inflate(R.layout.row_nyp_approval_detail, detailsContainer, false);

        TextView label = (TextView) root.findViewById(R.id.row_label);
        TextView value = (TextView) root.findViewById(R.id.row_value);

        label.setText(labelText);
        value.setText(valueText);
        return root;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Confirm passes the order and the reason text as it is at the
        // moment of the tap, and the link asks the presenter to review the order's accounts.
        switch (v.getId()){
            case R.id.ing_nyp_detail_button:
                presenter.onConfirmTapped(order, rejectReasonInput.getText().toString());
                break;
            case R.id.ing_resource_registry_text_button:
                presenter.onRejectTapped();
                break;
            case R.id.ing_add_transfer_link:
                presenter.onReviewAccountTapped(order);
                break;
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // While refreshing, the loading layout is shown, the confirm button reads "reject" and the
        // toggle reads "cancel"; when refreshing ends, both buttons return to the labels set in
        // initViews.
        loadingLayout.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing){
            confirmButton.setText(R.string.ing_nyp_action_order_reject);
            toggleButton.setText(R.string.ing_general_cancel);
        } else {
            confirmButton.setText(R.string.ing_nyp_action_order_confirm);
            toggleButton.setText(R.string.ing_nyp_action_order_reject);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
    }

    @Override
    public void showOrderDetails(List<NYPOrderDetailInfo> details) {
        Intent intent = new Intent(this, NSteppedFormActivity.class);
        // Product id 1 replaces the intent with ApprovalNYSalaryListActivity and passes only the
        // details. Every other product opens NSteppedFormActivity with ApprovalsNYSourcesPresenter
        // as its presenter class and the order attached.
        if (order.getProductID() == 1){
            intent = new Intent(this, ApprovalNYSalaryListActivity.class);
        } else {
            intent.putExtra("presenterClass", ApprovalsNYSourcesPresenter.class);
            intent.putExtra("PARAM_ORDER", order);
        }

        // The cast requires the presenter's list to be Serializable at runtime; a list type that
        // is not throws ClassCastException here.
        intent.putExtra("PARAM_DETAILS", (Serializable) details);
        startActivity(intent);
    }

    private void showSuccessScreen(String message) {
        // Builds the scope for the success page from ApprovalsPresenter and ApprovalsNYPresenter;
        // currentTab 1 selects the second of the two.
        SteppedFormAction scope = new SteppedFormAction(this.getString(R.string.ing_more), this.getString(R.string.ing_mobile_title_nyp_order_approval), new ArrayList(Arrays.asList(new Class[]{ApprovalsPresenter.class, ApprovalsNYPresenter.class})), false);
        scope.currentTab = 1;
        // The close action targets DashboardActivity, and the list of extra actions passed with it
        // stays empty.
        ActivityLaunchAction closeDialogAction = new ActivityLaunchAction(this.getString(R.string.ing_mobile_action_close), DashboardActivity.class);
        LinkedList<SuccessAction> actions = new LinkedList<SuccessAction>();
        SuccessPageInfo info = new SuccessPageInfo(message);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = this.getString(R.string.ing_nyp_order_success_title);
        builder.isPrimaryHtml = false;
        builder.info = info;
        builder.gifId = R.drawable.ing_gif_municipal2;
        SuccessActivity.launchWithButtons(this, builder.build(), scope, closeDialogAction, null, actions, true, null, true);
    }

    /**
     * For example, 5 gives "5" and 0 gives "-".
     */
    private static String formatCount(int count){
        if (count > 0){
            return String.valueOf(count);
        }
        return "-";
    }

    @Override
    public void showEmpty() {
        // Prefixes the message with the file name stored by showOrderInfo.
        showSuccessScreen(fileName + " " + getString(R.string.ing_nyp_order_file_is_empty));
    }

    @Override
    public void showNoData() {
        showSuccessScreen(getString(R.string.ing_nyp_order_empty_file));
    }
}
