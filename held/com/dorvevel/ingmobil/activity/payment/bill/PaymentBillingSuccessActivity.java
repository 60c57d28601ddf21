/*
 * Shows the outcome screen after a bill payment. It reads the payment request, the response and
 * the bill details from the launching intent, builds a receipt number, and builds a list of
 * follow-up actions whose entries depend on those extras. It then wires the two bottom buttons
 * according to whether the payment began from a favourite. Some actions open other screens
 * directly, while the standing-order action goes through BillPaymentPresenter and continues in the
 * BillSuccessView callbacks at the end, such as the frame contract check, the contract screen
 * result and the order submission. A card animation reveals the views and clears the payment's
 * transaction session when it finishes.
 */
package com.dorvevel.ingmobil.activity.payment.bill;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddActivity;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.activity.my_page.bill_minder.CreateReminderPresenter;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmBillPaymentRequest;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderExistsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationResource;
import unnamed.ActionItem;
import unnamed.ActionMenuAdapter;
import unnamed.AuthLevel;
import unnamed.BillPaymentPresenter;
import unnamed.BillSuccessView;
import unnamed.CardAnimator;
import unnamed.ContractType;
import unnamed.DateFormatter;
import unnamed.ColorUtils;
import android.support.v7.app.ActionBar;
import unnamed.StatusBarStyler;
import unnamed.TransactionSessionCleaner;

/**
 * Requires at least the Low auth level and implements BillSuccessView so that the presenter
 * created in onCreate can report back to this screen.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public class PaymentBillingSuccessActivity extends BaseActivity implements BillSuccessView {

    private TextView titleView;
    private TextView receiptNumberView;
    private LinearLayout receiptLayout;
    private NonScrollableListView actionList;
    private TextView primaryButton;
    private TextView secondaryButton;
    /**
     * Holds a single inner list of the title, receipt layout and action list, which the card
     * animator treats as one group.
     */
    private List<List<View>> viewGroups;
    private ActionMenuAdapter adapter;
    private AnimationResource animation;
    /**
     * Filled in onCreate in a fixed order (receipt, favourite, standing order, reminder), each
     * entry added only when its condition holds, so it can end up empty.
     */
    private ArrayList<ActionItem> menuItems;

    /**
     * Created at the end of onCreate; the click handlers that use it can only run after onCreate
     * has returned, so it is set by then.
     */
    BillPaymentPresenter presenter;
    ConfirmBillPaymentRequest paymentRequest;
    ExecuteBillPaymentResponse paymentResponse;

    BillCompanyListItemModel billCompany;
    int subCompanyCode;
    /**
     * Request code used when opening the contract screen; onActivityResult reacts to this value
     * only.
     */
    private int contractRequestCode = 123;
    private boolean fromFavourite;
    /**
     * Stays -1 when the intent lacks the extra, and is passed unchanged to the reminder form, as
     * is subCompanyCode.
     */
    int billCategory ;

    @Override
    public int getContentView() {
        return R.layout.activity_payment_bill_success;
    }

    @Override
    public void initViews() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.bill_payment_title);
        }

        // Status bar styling is applied only above API level 16; older devices keep the default
        // bar.
        if (android.os.Build.VERSION.SDK_INT > 16) {

            StatusBarStyler statusBarStyler = StatusBarStyler.obtain();
            statusBarStyler.position = Gravity.BOTTOM;
            statusBarStyler.color = ColorUtils.getColor(this, 2131492879);
            statusBarStyler.apply(this);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves the field null, which the conditions below treat as no
            // receipt and no order or reminder actions.
            paymentResponse = intent.getSerializableExtra("billPaymentResponse") !=null ?
                    (ExecuteBillPaymentResponse) intent.getSerializableExtra("billPaymentResponse") : null;

            paymentRequest = intent.getSerializableExtra("billPaymentRequest") !=null ?
                    (ConfirmBillPaymentRequest) intent.getSerializableExtra("billPaymentRequest"): null;

            fromFavourite = intent.getBooleanExtra("fromFavourite",false);
            billCategory = intent.getIntExtra("billCategory",-1);
            // Cast without a null check; a missing extra gives null, which is forwarded as-is to
            // the reminder form.
            billCompany = (BillCompanyListItemModel) intent.getSerializableExtra("billCompany");
            subCompanyCode = intent.getIntExtra("subCompanyCode", -1);
        }

        titleView = (TextView) findViewById(R.id.title);
        receiptNumberView = (TextView) findViewById(R.id.receipt_no);
        receiptLayout = (LinearLayout) findViewById(R.id.receipt_layout);

        actionList = (NonScrollableListView) findViewById(R.id.action_list);

        menuItems = new ArrayList<>();

        // Stays empty when there is no receipt, so the text view shows nothing and the receipt
        // layout is hidden further down.
        String receiptNo = "";
        if((paymentResponse != null) && (paymentResponse.getReceipt()!= null) ){
            String day = DateFormatter.format(paymentResponse.getReceipt().getDateObj());
            String branchCode = String.valueOf(paymentResponse.getReceipt().getBranch().getCode());
            String register = String.valueOf(paymentResponse.getReceipt().getRegister());
            String receipt_no = String.valueOf(paymentResponse.getReceipt().getReceiptNo());
            // Joins the formatted date, branch code, register and receipt number with hyphens; for
            // example branch 12, register 3 and receipt 4567 give "<date>-12-3-4567".
            receiptNo = day + "-" + branchCode + "-" + register + "-" + receipt_no;
        }

        receiptNumberView.setText(receiptNo);
        if((paymentResponse != null) && (paymentResponse.getReceipt() != null)){
            menuItems.add(new ActionItem(getString(R.string.get_receipt), new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if((paymentResponse != null)) {
                        Intent intent = new Intent(PaymentBillingSuccessActivity.this, ReceiptActivity.class);
                        // The receipt screen gets the fixed BillPaymentWithoutOrder type and a
                        // header string alongside the receipt object.
                        intent.putExtra("receipt_extra_receipt", paymentResponse.getReceipt());
                        intent.putExtra("receipt_extra_transactiontype", TransactionType.BillPaymentWithoutOrder);
                        intent.putExtra("receipt_extra_header", getString(2131166705));
                        startActivity(intent);
                    }else
                        Toast.makeText(PaymentBillingSuccessActivity.this,
                                getString(R.string.get_receipt),Toast.LENGTH_SHORT).show();
                }
            }));
        }
        //If unauthenticated favourite is selected at payment, do not show "Add to Favourite " menu item
        if(!fromFavourite){
            menuItems.add(new ActionItem(getString(R.string.add_to_favorites),
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Without a response or transaction ID the tap does nothing at all.
                            Long transactionId = paymentResponse != null ? paymentResponse.getTransactionId() : null;

                            if (null != transactionId) {
                                // favori ekle akisini baslat
                                Intent intent = new Intent(PaymentBillingSuccessActivity.this,
                                        FavouriteAddActivity.class);

                                intent.putExtra("TRANSACTION_ID", transactionId);
                                // The type is sent as a plain string that matches the name of the
                                // enum constant used elsewhere in this screen.
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "BillPaymentWithoutOrder");

                                startActivity(intent);
                            }
                        }
                    }));
        }


        // offer a standing order only if the bill is not ordered yet
        if (paymentResponse != null && !paymentResponse.getIsOrderedBill()) {
            menuItems.add(new ActionItem(getString(R.string.add_order), new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When isMasakAuth is true an error is shown instead of starting the
                    // standing-order flow.
                    if (isMasakAuth()) {
                        showMasakError();
                    }else{
                        // Starts the frame contract lookup; the response is handled in
                        // handleFrameContractResponse.
                        presenter.getBillOrderContract();
                    }
                }
            }));
        }

        // offer a bill reminder only if none exists yet
        if (paymentResponse != null && paymentRequest != null && !paymentResponse.getHasReminder()) {
            menuItems.add(new ActionItem(getString(R.string.add_bill_reminder), new OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent giveOrderReminderIntent = new Intent(PaymentBillingSuccessActivity.this, NSteppedFormActivity.class);
                    giveOrderReminderIntent.putExtra("presenterClass", CreateReminderPresenter.class);
                    giveOrderReminderIntent.putExtra("billCategory",billCategory);
                    giveOrderReminderIntent.putExtra("billCompany",billCompany);
                    // The subscriber numbers are wrapped in an ArrayList so they can be put as a
                    // Serializable extra.
                    giveOrderReminderIntent.putExtra("billSubscriptionNumber",new ArrayList<>(paymentRequest.getBillInfo().getSubscriberNo()));
                    giveOrderReminderIntent.putExtra("subCompanyCode",subCompanyCode);
                    giveOrderReminderIntent.putExtra("reminderType", 3722);
                    startActivity(giveOrderReminderIntent);

                }
            }));
        }

        adapter = new ActionMenuAdapter(this, menuItems);
        if((paymentResponse != null) && (paymentResponse.getReceipt()!= null)) {
            receiptLayout.setVisibility(View.VISIBLE);
        }else{
            receiptLayout.setVisibility(View.GONE);
        }
        // The empty header and footer views are added only when there are items; an empty list is
        // made INVISIBLE, so it still keeps its space in the layout.
        if (menuItems.size() > 0) {
            actionList.setVisibility(View.VISIBLE);
            //Add header
            View header = new View(this);
            // Added before setAdapter, which ListView requires on older Android versions; the
            // header also shifts adapter positions by one.
            actionList.addHeaderView(header, null, true);
            //Add footer
            View footer = new View(this);
            actionList.addFooterView(footer, null, true);
        } else {
            actionList.setVisibility(View.INVISIBLE);
        }
        actionList.setAdapter(adapter);


        primaryButton = (TextView) findViewById(R.id.primary);
        // From a favourite, the primary button goes to the unauthenticated favourites list;
        // otherwise it opens PaymentBillActivity for a new payment. In both cases the secondary
        // button only closes this screen.
        if (fromFavourite) {
            primaryButton.setText(R.string.go_to_favourite_list);
            primaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // go to unauthenticated favourites list
                    Intent intent = new Intent(PaymentBillingSuccessActivity.this, UnauthenticatedFavouriteListActivity.class);
                    startActivity(intent);
                    // Finishing keeps this success screen from coming back on Back after the user
                    // moves on.
                    finish();
                }
            });

            secondaryButton = (TextView) findViewById(R.id.secondary);
            secondaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            primaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PaymentBillingSuccessActivity.this, PaymentBillActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            secondaryButton = (TextView) findViewById(R.id.secondary);
            secondaryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        presenter = new BillPaymentPresenter(this);

        try {
            // Its duration sets how long the card animator's reveal takes.
            animation = new AnimationResource(getResources(), 2131099654);
        } catch (IOException e) {
            e.getMessage();
        }

        // The session for BillPaymentWithoutOrder is cleared only when the reveal animation ends,
        // not when the screen opens.
        CardAnimator cardAnimator = new CardAnimator(PaymentBillingSuccessActivity.this, animation.getDuration()) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                TransactionSessionCleaner.clearSession(PaymentBillingSuccessActivity.this, TransactionType.BillPaymentWithoutOrder);
            }
        };

        List<View> viewGroup = new ArrayList<>();
        viewGroup.add(titleView);
        viewGroup.add(receiptLayout);
        viewGroup.add(actionList);

        viewGroups = new ArrayList<>();
        viewGroups.add(viewGroup);
        cardAnimator.setViewGroups(viewGroups);

        // The two buttons are passed to the animator on their own, apart from the content group.
        cardAnimator.setPrimaryView(primaryButton);
        cardAnimator.setSecondaryView(secondaryButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contract request code is handled, and only RESULT_OK goes on; a cancelled
        // contract screen leaves the order uncreated.
        if (requestCode == contractRequestCode) {
            if (resultCode == RESULT_OK) {
                // Records the accepted contract through the presenter so the standing-order flow
                // can go on.
                presenter.setBillOrderContract();
            }
        }
    }

    @Override
    public final void showPaymentSuccess() {

        Toast.makeText(this, getResources().getString(R.string.bill_payment_success) ,Toast.LENGTH_LONG).show();
        // Tracks this state name right after the success toast.
        trackAdobeState("payment_bill_orders_new_success");
    }

    @Override
    public final void handleFrameContractResponse(GetCustomerFrameContractResponse response) {
        // Required opens the contract screen for a result, and NotRequired pays straight away; any
        // other status leads to no action.
        if (response.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(PaymentBillingSuccessActivity.this, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractType.CUSTOMER_FRAME_CONTRACT);
            startActivityForResult(intent, contractRequestCode);
        }
        if (response.getStatus() == FrameContractStatus.NotRequired) {
            presenter.payBill(paymentRequest.getBillInfo());
        }
    }

    @Override
    public final void retryBillOrder(){presenter.payBill(paymentRequest.getBillInfo());}



    @Override
    public final void handleBillOrderExistsResponse(GetBillOrderExistsResponse response) {
        // Combines the identification and parameters from the order-exists response with the
        // account, bill info and credit card from the original payment request.
        presenter.sendBillOrder(response.getIdentification(),
                                paymentRequest.getFromAccount(),
                                paymentRequest.getBillInfo(),
                                response.getParameters(),
                                paymentRequest.getCreditCard());
    }


}
