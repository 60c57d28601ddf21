/*
 * Shows the result screen once an EFT transfer has executed, choosing its text and actions by the
 * transfer type passed in the launching intent. onCreate reads the extras, takes the receipt and
 * order number from whichever execute response matches that type, then fills the title, subtitle
 * and reference and builds the list of actions for that type. The regular transfer action asks
 * FrameContractHelper to check the frame contract; the answer comes back through
 * onFrameContractResult, which opens the contract screen for a result or starts the regular
 * transfer screen, and onActivityResult rechecks once the contract is accepted. The views animate
 * in with staggered timing, and the transaction session is cleaned when that animation ends. Every
 * resume asks for campaign offers, and onGetOffers shows the first one after a delay.
 */
package com.dorvevel.ingmobil.activity.transfers.eft;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.activity.transfers.RegularTransferAddActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.StatusBarStyler;
import unnamed.ActionItemAdapter;
import unnamed.ActionItem;
import unnamed.AuthLevelRequired;
import unnamed.TransferRequestModel;
import unnamed.StaggeredAnimator;
import unnamed.FrameContractHelper;
import unnamed.AmountFormatter2;
import pl.droidsonroids.gif.GifDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import unnamed.TransactionSessionCleaner;

/**
 * Requires the AuthLevelTypeEnum.None level, matching the primary button, which can lead to the
 * unauthenticated favourite list as well as the authenticated one.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class EftSuccessActivity extends BaseActivity implements FrameContractHelper.Callback {

    private static final String TAG = EftSuccessActivity.class.getName();

    private final String canonicalName = getClass().getCanonicalName();

    private TextView titleView, subtitleView, referenceView, primaryButton, dashboardButton;
    private RelativeLayout unicaLayout;
    private LinearLayout detailsLayout;
    private ListView listView;
    private UnicaItemView unicaItem;

    /**
     * Both rows are hidden only for future-dated transfers started from a favourite, where the
     * action list stays empty.
     */
    private View firstActionRow, secondActionRow;
    /**
     * Filled once in onCreate according to transferType and handed to actionAdapter; an empty list
     * leaves the ListView invisible.
     */
    private ArrayList<ActionItem> actions;
    private ActionItemAdapter actionAdapter;
    private FrameContractHelper frameContractHelper;
    /**
     * Groups of views passed to StaggeredAnimator; onCreate adds a single group of title, details
     * and action list.
     */
    private List<List<View>> animatedViews;
    private GifDrawable successAnimation;

    /**
     * transferType falls back to TransactionType.Undefined when the extra is missing, in which
     * case neither switch in onCreate matches and no text or action is set; receiptTransactionType
     * copies it for the receipt screen.
     */
    private TransactionType transferType, receiptTransactionType;
    /**
     * fromFavourite relabels both buttons and changes where the primary button leads; hasDashboard
     * is sampled once in onCreate and stays false if that check throws.
     */
    private boolean hasDashboard, fromFavourite, fromInnerMenu;
    /**
     * Read only by the IBAN cases: when true, no regular transfer action is added and
     * onFrameContractResult does not open the regular transfer screen.
     */
    private Boolean isSenderOrangeAccount = false;

    /**
     * Stays 0 when no matching execute response arrives; it is the reference fallback and, with
     * receipt, decides whether the details block is shown.
     */
    private long orderNumber;
    /**
     * Null when the response carries no receipt or is missing, which drops the receipt action and
     * the formatted reference.
     */
    private Receipt receipt;
    /**
     * Passed through unchanged to RegularTransferAddActivity as its "regular_extra_inputs".
     */
    private TransferRequestModel inputs;
    String explanation;
    /**
     * At most one of these three responses is set, chosen by the first switch on transferType in
     * onCreate.
     */
    ExecuteEftToAccountResponse accountResponse;
    ExecuteEftToIbanResponse ibanResponse;
    ExecuteEftToCreditCardResponse creditCardResponse;

    @Override
    public int getContentView() {
        return R.layout.activity_eft_success;
    }

    @Override
    public void initViews() {
        // onCreate hides the two action rows and onGetOffers fills the offer view, so all three
        // must already be bound when those run.
        unicaItem = (UnicaItemView) findViewById(R.id.eft_success_unica_view);
        firstActionRow = findViewById(R.id.eft_success_actions_1);
        secondActionRow = findViewById(R.id.eft_success_actions_2);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh is requested before any view work, as the first step after the base class
        // has been created.
        INGApplication.getInstance().appSession.refreshAccounts();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.eft_title_success);
        }

        // The condition holds only from API 17 upwards; on API 16 and older the status bar keeps
        // its default look.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            StatusBarStyler statusBarStyler = StatusBarStyler.newInstance();
            statusBarStyler.gravity = Gravity.BOTTOM;
            statusBarStyler.color = ContextCompat.getColor(this, R.color.colorPrimaryLight);
            statusBarStyler.apply(this);
        }

        // Created before any action is built, since the regular transfer click calls
        // checkFrameContract on this instance.
        frameContractHelper = new FrameContractHelper(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing "isSenderOrangeAccount", "fromFavourite" or "fromInnerMenu" extra reads as
            // false.
            inputs = (TransferRequestModel) intent.getSerializableExtra("extra_inputs");
            explanation = intent.getStringExtra("explanation");
            isSenderOrangeAccount = intent.getBooleanExtra("isSenderOrangeAccount", false);
            transferType = intent.getSerializableExtra("transferType") != null ? (TransactionType) intent.getSerializableExtra("transferType") : TransactionType.Undefined;
            fromFavourite = intent.getBooleanExtra("fromFavourite", false);
            fromInnerMenu = intent.getBooleanExtra("fromInnerMenu", false);
            // A failure while checking the dashboard is swallowed, leaving hasDashboard false, so
            // the primary button then reopens EftActivity instead.
            try {
                hasDashboard = DashboardActivity.isInstanceAlive();
            } catch (Exception e) {
                e.getMessage();
            }

            receiptTransactionType = transferType;

            // Each group of types reads "executeResponse" as its own response class, and the extra
            // must hold that class or the cast throws ClassCastException. A null extra leaves
            // receipt null and orderNumber 0; FutureDatedEFTToName reads the account response, and
            // Undefined or any other type reads nothing.
            switch (transferType) {
                case EFTToIBAN:
                case RecordedEFTToIBAN:
                    ibanResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToIbanResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (ibanResponse != null) {
                        receipt = ibanResponse.getReceipt();
                        orderNumber = ibanResponse.getOrderNumber();
                    }
                    break;
                case EFTToAccount:
                case RecordedEFTToAccount:
                    accountResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToAccountResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (accountResponse != null) {
                        receipt = accountResponse.getReceipt();
                        orderNumber = accountResponse.getOrderNumber();
                    }
                    break;
                case EFTToCreditCard:
                case RecordedEFTToCreditCard:
                    creditCardResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToCreditCardResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (creditCardResponse != null) {
                        receipt = creditCardResponse.getReceipt();
                        orderNumber = creditCardResponse.getOrderNumber();
                    }
                    break;
                case FutureDatedEFTToIBAN:
                case RecordedFutureDatedEFTToIBAN:
                    ibanResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToIbanResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (ibanResponse != null) {
                        receipt = ibanResponse.getReceipt();
                        orderNumber = ibanResponse.getOrderNumber();
                    }
                    break;
                case FutureDatedEFTToName:
                    accountResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToAccountResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (accountResponse != null) {
                        receipt = accountResponse.getReceipt();
                        orderNumber = accountResponse.getOrderNumber();
                    }
                    break;
                case FutureDatedEFTToCreditCard:
                case RecordedFutureDatedEFTToCreditCard:
                    creditCardResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToCreditCardResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (creditCardResponse != null) {
                        receipt = creditCardResponse.getReceipt();
                        orderNumber = creditCardResponse.getOrderNumber();
                    }
                    break;
            }
        }

        // Looked up only after the intent is read, because the second switch needs both these
        // views and the values taken from the response.
        titleView = (TextView) findViewById(R.id.eft_success_title);
        subtitleView = (TextView) findViewById(R.id.eft_success_subtitle);
        referenceView = (TextView) findViewById(R.id.eft_success_reference);
        detailsLayout = (LinearLayout) findViewById(R.id.eft_success_layout_details);

        listView = (ListView) findViewById(R.id.eft_success_actions);
        actions = new ArrayList<>();

        // Instant transfers get the success texts, a receipt-based reference and a receipt action;
        // future-dated ones get their own texts, always show the order number and never offer a
        // receipt.
        switch (transferType) {
            case EFTToIBAN:
            case RecordedEFTToIBAN:
                titleView.setText(this.getResources().getString(R.string.eft_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_success_subtitle));
                // Reference is date-branch-register-receipt number when a receipt exists
                if (receipt != null) {
                    // The parts are joined with dashes, so a receipt with branch code 12, register
                    // 3 and receipt number 4567 shows as the formatted date followed by
                    // "-12-3-4567". The receipt's branch must be present for this to run.
                    referenceView.setText(String.format("%s-%s-%s-%s", AmountFormatter2.formatDate(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    // Without a receipt the order number is shown as is, for example 98765 becomes
                    // "98765", and it reads "0" when no response arrived.
                    referenceView.setText(String.valueOf(orderNumber));
                }

                // The receipt screen receives the receipt, the transfer type copied in onCreate
                // and the explanation from the intent.
                if (receipt != null) {
                    actions.add(new ActionItem(getString(R.string.eft_success_receipt), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EftSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", receiptTransactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);

                            EftSuccessActivity.this.startActivity(intent);
                        }
                    }));
                }

                // Not offered when the transfer already came from a favourite. The click does
                // nothing when ibanResponse or its transaction id is null, and the recorded
                // variant is sent under the same "EFTToIBAN" type name.
                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Long transactionId = ibanResponse != null ? ibanResponse.getTransactionId() : null;
                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "EFTToIBAN");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                }

                // The only action that depends on isSenderOrangeAccount; clicking it starts the
                // frame contract check, whose result arrives in onFrameContractResult.
                if (!isSenderOrangeAccount) {
                    actions.add(new ActionItem(getString(R.string.eft_success_regular), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            frameContractHelper.checkFrameContract();
                        }
                    }));
                }

                break;

            // Same texts, reference and receipt action as the IBAN case, but with no regular
            // transfer action.
            case EFTToAccount:
            case RecordedEFTToAccount:
                titleView.setText(this.getResources().getString(R.string.eft_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_success_subtitle));
                if (receipt != null) {
                    referenceView.setText(String.format("%s-%s-%s-%s", AmountFormatter2.formatDate(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    referenceView.setText(String.valueOf(orderNumber));
                }

                if (receipt != null) {
                    actions.add(new ActionItem(getString(R.string.eft_success_receipt), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EftSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", receiptTransactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);

                            EftSuccessActivity.this.startActivity(intent);
                        }
                    }));
                }

                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The transaction id is taken from accountResponse first and from
                            // creditCardResponse otherwise; with neither present the click does
                            // nothing.
                            Long transactionId = null;
                            if (accountResponse != null) {
                                transactionId = accountResponse.getTransactionId();
                            } else if (creditCardResponse != null) {
                                transactionId = creditCardResponse.getTransactionId();
                            }

                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "EFTToAccount");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                }
                break;

            // When the transfer came from a favourite no action is added, so the list ends up
            // invisible and both action rows are hidden.
            case FutureDatedEFTToIBAN:
            case RecordedFutureDatedEFTToIBAN:
                titleView.setText(this.getResources().getString(R.string.eft_future_dated_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_future_dated_success_subtitle));
                // No receipt is read for future-dated types, so the order number is the only
                // reference.
                referenceView.setText(String.valueOf(orderNumber));

                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Long transactionId = ibanResponse != null ? ibanResponse.getTransactionId() : null;
                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "FutureDatedEFTToIBAN");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                } else {
                    firstActionRow.setVisibility(View.GONE);
                    secondActionRow.setVisibility(View.GONE);
                }
                break;

            // Filled from the account response, while the favourite is registered under the type
            // name "FutureDatedEFTToAccount".
            case FutureDatedEFTToName:
                titleView.setText(this.getResources().getString(R.string.eft_future_dated_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_future_dated_success_subtitle));
                referenceView.setText(String.valueOf(orderNumber));

                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Long transactionId = accountResponse != null ? accountResponse.getTransactionId() : null;
                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "FutureDatedEFTToAccount");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                } else {
                    firstActionRow.setVisibility(View.GONE);
                    secondActionRow.setVisibility(View.GONE);
                }
                break;

            // Same layout as the other future-dated cases; the favourite is registered from the
            // credit card response's transaction id.
            case FutureDatedEFTToCreditCard:
            case RecordedFutureDatedEFTToCreditCard:
                titleView.setText(this.getResources().getString(R.string.eft_future_dated_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_future_dated_success_subtitle));
                referenceView.setText(String.valueOf(orderNumber));

                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Long transactionId = creditCardResponse.getTransactionId();
                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "FutureDatedEFTToCreditCard");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                } else {
                    firstActionRow.setVisibility(View.GONE);
                    secondActionRow.setVisibility(View.GONE);
                }
                break;

            // Mirrors the account case, differing only in the type name sent to
            // FavouriteAddActivity.
            case EFTToCreditCard:
            case RecordedEFTToCreditCard:
                titleView.setText(this.getResources().getString(R.string.eft_success_title));
                subtitleView.setText(this.getResources().getString(R.string.eft_success_subtitle));
                if (receipt != null) {
                    referenceView.setText(String.format("%s-%s-%s-%s", AmountFormatter2.formatDate(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    referenceView.setText(String.valueOf(orderNumber));
                }

                if (receipt != null) {
                    actions.add(new ActionItem(getString(R.string.eft_success_receipt), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EftSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", receiptTransactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);

                            EftSuccessActivity.this.startActivity(intent);
                        }
                    }));
                }

                if (!fromFavourite) {
                    actions.add(new ActionItem(getString(R.string.eft_success_favourite), new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Long transactionId = null;
                            if (accountResponse != null) {
                                transactionId = accountResponse.getTransactionId();
                            } else if (creditCardResponse != null) {
                                transactionId = creditCardResponse.getTransactionId();
                            }

                            if (transactionId != null) {
                                Intent intent = new Intent(EftSuccessActivity.this, FavouriteAddActivity.class);
                                intent.putExtra("TRANSACTION_ID", transactionId);
                                intent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", "EFTToCreditCard");
                                EftSuccessActivity.this.startActivity(intent);
                            }
                        }
                    }));
                }
                break;
        }

        // The header and footer views are added before setAdapter, the order older ListView
        // versions require once an adapter is attached.
        actionAdapter = new ActionItemAdapter(this, actions);
        listView.setAdapter(null);

        if (actions != null && actions.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // Both are empty Views and are added only when there is at least one action.
            listView.addHeaderView(new View(this), null, true);
            listView.addFooterView(new View(this), null, true);
        } else {
            // INVISIBLE, unlike GONE, keeps the list's space in the layout.
            listView.setVisibility(View.INVISIBLE);
        }
        listView.setAdapter(actionAdapter);

        primaryButton = (TextView) findViewById(R.id.eft_success_primary);
        // From a favourite the primary button becomes a back button, and its click returns to a
        // favourite list instead of the dashboard.
        if (fromFavourite) {
            primaryButton.setText(getString(R.string.commons_result_back));
        }
        primaryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From a favourite it opens the authenticated list when launched from the inner
                // menu and the unauthenticated list otherwise. Outside the favourites flow it
                // reopens the dashboard on the recorded transaction list when one was alive in
                // onCreate, and otherwise starts a new EftActivity.
                if (fromFavourite) {
                    Intent intent;
                    if (fromInnerMenu) {
                        intent = new Intent(EftSuccessActivity.this, FavouriteListActivity.class);
                    } else {
                        intent = new Intent(EftSuccessActivity.this, UnauthenticatedFavouriteListActivity.class);
                    }
                    // CLEAR_TOP together with NEW_TASK brings back the target activity, removing
                    // the activities above it, and this screen finishes itself as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    EftSuccessActivity.this.startActivity(intent);
                    EftSuccessActivity.this.finish();
                } else {
                    if (hasDashboard) {
                        Intent intent = new Intent(EftSuccessActivity.this, DashboardActivity.class);
                        intent.putExtra("openRecordedTransactionList", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        EftSuccessActivity.this.startActivity(intent);
                        EftSuccessActivity.this.finish();
                    } else {
                        Intent intent = new Intent(EftSuccessActivity.this, EftActivity.class);
                        EftSuccessActivity.this.finish();
                        EftSuccessActivity.this.startActivity(intent);
                    }
                }
            }
        });

        dashboardButton = (TextView) findViewById(R.id.eft_success_secondary);
        // Always opens DashboardActivity without flags and closes this screen; only its label
        // changes when fromFavourite is set.
        dashboardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EftSuccessActivity.this, DashboardActivity.class);
                EftSuccessActivity.this.startActivity(intent);
                EftSuccessActivity.this.finish();
            }
        });
        if (fromFavourite) {
            dashboardButton.setText(getString(R.string.welcome_main_header_title));
        }

        try {
            // The GIF is loaded only so that its duration can set the animator's timing.
            successAnimation = new GifDrawable(getResources(), R.raw.success_animation);
        } catch (IOException e) {
            e.getMessage();
        }

        // When the animation ends the transaction session for transferType is cleaned, so that
        // cleanup waits for the screen to finish animating.
        StaggeredAnimator cardAnimator = new StaggeredAnimator(this, successAnimation.getDuration()) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                TransactionSessionCleaner.clean(EftSuccessActivity.this, transferType);
            }
        };

        List<View> list = new ArrayList<>();
        list.add(titleView);
        list.add(detailsLayout);
        list.add(listView);

        // With neither a receipt nor a non-zero order number, for example when no execute response
        // was passed, the details block is removed from the layout.
        if (receipt != null || orderNumber != 0) {
            detailsLayout.setVisibility(View.VISIBLE);
        } else {
            detailsLayout.setVisibility(View.GONE);
        }

        animatedViews = new ArrayList<>();
        animatedViews.add(list);

        // The content group animates first, then the primary button, and the dashboard button last
        // through the delayed call.
        cardAnimator.animateGroups(animatedViews);
        cardAnimator.animateView(primaryButton);
        cardAnimator.animateViewDelayed(dashboardButton);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the frame contract screen after accepting it
        if (requestCode == 3527 && resultCode == Activity.RESULT_OK) {
            frameContractHelper.recheckFrameContract();
        }
    }

    @Override
    public final void onFrameContractResult(GetCustomerFrameContractResponse response) {
        // Required opens the contract screen for a result. NotRequired opens the regular transfer
        // screen, but only for the IBAN types and a sender that is not an orange account; every
        // other status or type does nothing.
        FrameContractStatus status = response.getStatus();
        if (status == FrameContractStatus.Required) {
            Intent intent = new Intent(EftSuccessActivity.this, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            startActivityForResult(intent, 3527);
        } else if (status == FrameContractStatus.NotRequired) {
            switch (transferType) {
                case EFTToIBAN:
                case RecordedEFTToIBAN:
                    if (!isSenderOrangeAccount) {
                        Intent intent = new Intent(EftSuccessActivity.this, RegularTransferAddActivity.class);
                        intent.putExtra("regular_extra_transfer_type", transferType);
                        intent.putExtra("regular_extra_inputs", inputs);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onRegularTransferRequested() {
        // Always sends TransactionType.EFTToIBAN, whatever transferType holds, together with the
        // stored inputs.
        Intent intent = new Intent(EftSuccessActivity.this, RegularTransferAddActivity.class);
        intent.putExtra("regular_extra_transfer_type", TransactionType.EFTToIBAN);
        intent.putExtra("regular_extra_inputs", inputs);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the receipt, favourite or contract screens
        // requests the offers again.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_ISLEM_SONUC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears the dashboard's saved instance state when this screen is destroyed; any
            // exception from it is swallowed.
            DashboardActivity.clearInstanceState();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, UnicaInteractionPoint interactionPoint) {
        // When the base class reports the response as handled, the offer view is left untouched.
        if (super.onGetOffers(response, interactionPoint)) {
            return true;
        }

        // Only the first campaign offer is shown, and its layout becomes visible 2000 ms later;
        // with no offers the layout is removed. True is returned in both cases.
        unicaLayout = (RelativeLayout) findViewById(R.id.eft_success_unica_layout);
        if (response.getCampaignOffers() != null && response.getCampaignOffers().size() > 0) {
            unicaItem.setOffer(response.getCampaignOffers().get(0), interactionPoint);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    unicaLayout.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else {
            unicaLayout.setVisibility(View.GONE);
        }

        return true;
    }
}
