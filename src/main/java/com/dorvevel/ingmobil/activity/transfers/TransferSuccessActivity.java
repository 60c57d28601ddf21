/*
 * Shows the result screen after a money transfer or card payment has run. onCreate reads the
 * transaction type and the matching execute response from the launching Intent, takes a receipt
 * and order number from it, and fills the title, subtitle, value and a list of follow-up actions
 * that depend on that type: view or share the receipt, add a favourite, add a regular transfer, or
 * set an automatic card payment. The home and action buttons go through onClick, which picks a
 * dashboard, favourites or card screen by checking fromFavourite, then pendingRedirect, then the
 * type. Regular transfer and automatic payment actions first ask CustomerFrameContractPresenter
 * for the contract status; showFrameContract then either opens the contract screen, whose OK
 * result comes back through onActivityResult, or goes on to RegularTransferAddActivity or
 * startAutomaticPaymentOrder. onResume requests offers, and onGetOffers shows the first one in a
 * footer.
 */
package com.dorvevel.ingmobil.activity.transfers;

import com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.ingmobil.activity.cards.payments.CardPaymentsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.transaction.ViewShareReceiptActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.cards.CardListActivity;
import com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddActivity;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.card.CardPaymentMineConfirmExecuteResponse;
import com.dorvevel.networking.model.response.card.CardPaymentOtherIngExecuteResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;
import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteMoneyOrderToAccountResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.CardOperationView;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.CardOperationPresenter;
import unnamed.GeneralSuccessPageModel;
import unnamed.ClickableItemAdapter;
import unnamed.CustomerFrameContractView;
import unnamed.ErrorLogger;
import unnamed.CustomerFrameContractPresenter;
import unnamed.OnBlurFinishedListener;
import android.support.v4.content.ContextCompat;
import unnamed.StaggeredAnimator;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.TransactionNavigator;
import unnamed.TransferRequestModel;

/**
 * The annotation lists only AuthLevelTypeEnum.None, and onClick can send the user on to
 * UnauthenticatedFavouriteListActivity, so this screen also serves a flow reached from outside the
 * inner menu.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class TransferSuccessActivity extends BaseActivity implements View.OnClickListener, CustomerFrameContractView {

    private static final String CLASS_NAME = "com.dorvevel.ingmobil.activity.transfers.TransferSuccessActivity";
    /**
     * Evaluated per instance through getClass(), so a subclass would get its own canonical name
     * here, unlike the fixed CLASS_NAME constant above.
     */
    private final String canonicalName = getClass().getCanonicalName();
    /**
     * Set only for the IBAN transaction types in onCreate; the IBAN favourite items read its
     * transaction id when tapped.
     */
    ExecuteInternalMoneyTransferToIbanResponse ibanResponse;

    /**
     * Looked up in onGetOffers rather than in initViews, and shown or hidden there depending on
     * whether any offer came back.
     */
    private RelativeLayout unicaContainer;
    private UnicaItemView unicaItemView;
    /**
     * Copied once from DashboardActivity in onCreate; when true, onClick sends both buttons to the
     * dashboard, and onDestroy clears the shared flag again.
     */
    private boolean pendingRedirect;
    /**
     * The request model of the transfer just made; its description seeds explanation, and it is
     * forwarded as "regular_extra_inputs" when a regular transfer is added.
     */
    private TransferRequestModel transferInputs;
    /**
     * When true, the favourite-add items are left out, and onClick takes the favourites branch
     * before any other routing.
     */
    private boolean fromFavourite;
    /**
     * Only read when fromFavourite is true: it decides between FavouriteListActivity and
     * UnauthenticatedFavouriteListActivity.
     */
    private boolean fromInnerMenu;
    /**
     * Read only for CreditCardPaymentMyIngBank; it renames the action button and, in onClick,
     * takes precedence over fromCardList.
     */
    private boolean fromStatementPostpone;
    /**
     * Sends the action button of card payment types back to CardListActivity, unless
     * fromStatementPostpone is also set.
     */
    private boolean fromCardList;
    private ListView summaryList;
    TextView titleText;
    private TextView subtitleText;
    private TextView valueText;
    private TextView homeButton;
    private TextView actionButton;
    /**
     * Used only for its duration, which paces StaggeredAnimator in onCreate.
     */
    private GifDrawable successAnimation;

    /**
     * At most one of these response fields is filled, chosen by transactionType in onCreate; the
     * others stay null.
     */
    ExecuteMoneyOrderToAccountResponse moneyOrderResponse;
    ExecuteIntTrxToDebitCardResponse debitCardResponse;
    private CardPaymentMineConfirmExecuteResponse cardPaymentMineResponse;
    private ExecuteEftToCreditCardResponse eftResponse;
    /**
     * Taken from "extra_card"; startAutomaticPaymentOrder and
     * StatementPostponePresenter.createIntent both depend on it.
     */
    private CardModel selectedCard;
    Receipt receipt;
    /**
     * Stays 0 when the type's response carries no order number (the card payment and
     * credit-card-source types); 0 together with a null receipt hides the header block.
     */
    private long orderNumber;
    /**
     * Filled only for CreditCardPaymentMyIngBank; it is formatted into the automatic payment
     * dialog and passed to updateAutomaticPaymentOrder.
     */
    Account account;
    /**
     * Starts as the transfer description and is replaced by "extra_explanation" for own-account
     * types; the account transfer receipt items forward it to ReceiptActivity.
     */
    String explanation;
    /**
     * Falls back to Undefined when the extra is missing, which matches no case in any switch, so
     * no response, receipt or action item is set up.
     */
    TransactionType transactionType;
    /**
     * Boxed, but always holds a value because getBooleanExtra returns its default false when the
     * extra is absent.
     */
    private Boolean isSenderOrangeAccount = false;
    private boolean isOrderedTransaction = false;
    /**
     * Set by the two dialog buttons just before loadFrameContract, and read later by
     * showFrameContract or onRefresh to choose All rather than Min.
     */
    boolean payAllAutomaticPayments = false;
    /**
     * When true, the action button is hidden at the end of onCreate, leaving only the home button.
     */
    private boolean isReTransferFlag;
    /**
     * Created in onCreate with this activity as its view, so its answers arrive in
     * showFrameContract.
     */
    CustomerFrameContractPresenter frameContractPresenter;

    @Override
    public void initViews() {
        // unicaItemView must be bound here, because onGetOffers sets the offer on it without
        // another lookup.
        unicaItemView = (UnicaItemView) findViewById(R.id.unicaContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is refreshed and reset as soon as the screen opens, before any extra is read
        // or any view is filled.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
        INGApplication.getInstance().appSession.resetTransientState();

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Default title; a non-null "extra_title" later replaces it.
            actionBar.setTitle(R.string.transfers_money_order_);
        }

        // Applies the blur only above JELLY_BEAN (API 16), so API 17 and newer get the tinted
        // blurred background and older devices keep the plain one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            // alpha and tintColor go on the shared BlurBackground instance and must be set before
            // applyBackground, which uses them.
            blurBackground.alpha = 80;
            blurBackground.tintColor = ContextCompat.getColor(this, R.color.ing_blue_black);
            blurBackground.applyBackground(this);
        }

        frameContractPresenter = new CustomerFrameContractPresenter(this);

        Intent intent = getIntent();
        if (intent != null) {
            fromFavourite = intent.getBooleanExtra("fromFavourite", false);
            fromInnerMenu = intent.getBooleanExtra("fromInnerMenu", false);
            isOrderedTransaction = intent.getBooleanExtra("extra_is_ordered_trx", false);
            isReTransferFlag = intent.getBooleanExtra("extra_is_re_transfer", false);

            // If DashboardActivity throws here, pendingRedirect keeps its false default and the
            // error is only logged, so onClick falls back to the normal routing.
            try {
                pendingRedirect = DashboardActivity.isPendingRedirect();
            } catch (Exception ex) {
                ex.getMessage();
                ErrorLogger.logError();
            }

            // get extra
            if (intent.getSerializableExtra("extra_inputs") != null) {
                // A non-null "extra_inputs" must be a TransferRequestModel, or the cast throws
                // ClassCastException.
                transferInputs = (TransferRequestModel) intent.getSerializableExtra("extra_inputs");
                explanation = transferInputs.description;
            }

            if (intent.getSerializableExtra("extra_card") != null) {
                selectedCard = (CardModel) intent.getSerializableExtra("extra_card");
            }

            // Read for every type, although only the card payment branch of onClick uses it.
            fromCardList = intent.getBooleanExtra("EXTRA_FROM_CARD_LIST", false);

            String title = intent.getStringExtra("extra_title");
            if (title != null && actionBar != null) {
                actionBar.setTitle(title);
            }

            // The extra is read twice, once for the null test and once for the cast.
            transactionType = intent.getSerializableExtra("transferType") != null ? (TransactionType) intent.getSerializableExtra("transferType") : TransactionType.Undefined;
            isSenderOrangeAccount = intent.getBooleanExtra("isSenderOrangeAccount", false);
            // Each group of types expects a different response class under the same
            // "executeResponse" key, so the sender must put the class that matches the type, or
            // the cast throws ClassCastException.
            switch (transactionType) {
                case IntraBankToOtherAccount:
                case IntraBankToAccount:
                case RecordedIntraBankToAccount:
                case FutureDatedIntraBankToAccount:
                case RecordedFutureDatedIntraBankToAccount: {
                    // A missing response leaves receipt null and orderNumber 0, which later hides
                    // the header and the receipt items.
                    moneyOrderResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteMoneyOrderToAccountResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (moneyOrderResponse != null) {
                        receipt = moneyOrderResponse.getReceipt();
                        orderNumber = moneyOrderResponse.getOrderNumber();
                    }
                }
                break;
                case IntraBankToOwnAccount:
                case InstantIntraBankToOwnAccount:
                case FutureDatedIntraBankToOwnAccount: {
                    // Own-account types replace the description from transferInputs with
                    // "extra_explanation"; if that extra is absent, explanation becomes null.
                    explanation = intent.getStringExtra("extra_explanation");
                    moneyOrderResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteMoneyOrderToAccountResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (moneyOrderResponse != null) {
                        receipt = moneyOrderResponse.getReceipt();
                        orderNumber = moneyOrderResponse.getOrderNumber();
                    }
                }
                break;
                case IntraBankToDebitCard:
                case RecordedIntraBankToDebitCard:
                case FutureDatedIntraBankToDebitCard:
                case RecordedFutureDatedIntraBankToDebitCard: {
                    debitCardResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteIntTrxToDebitCardResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (debitCardResponse != null) {
                        receipt = debitCardResponse.getReceipt();
                        orderNumber = debitCardResponse.getOrderNumber();
                    }
                }
                break;
                case CreditCardPaymentMyIngBank: {
                    // Only this type reads the statement postpone flag and the debit account, both
                    // needed by the automatic payment and postpone actions.
                    fromStatementPostpone = intent.getBooleanExtra("EXTRA_FROM_STATEMENT_POSTPONE", false);
                    account = intent.getSerializableExtra("extra_account") != null ? (Account) intent.getSerializableExtra("extra_account") : null;
                    cardPaymentMineResponse = intent.getSerializableExtra("executeResponse") != null ? (CardPaymentMineConfirmExecuteResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (cardPaymentMineResponse != null) {
                        // This response gives only a receipt, so orderNumber keeps 0.
                        receipt = cardPaymentMineResponse.getReceipt();
                    }
                }
                break;
                case CreditCardPaymentAnyIng: {
                    // Kept as a local because only its receipt is needed later; no field holds
                    // this response.
                    CardPaymentOtherIngExecuteResponse cardPaymentOtherIngResponse = intent.getSerializableExtra("executeResponse") != null ? (CardPaymentOtherIngExecuteResponse) intent.getSerializableExtra("executeResponse") : null;
                    if (cardPaymentOtherIngResponse != null) {
                        receipt = cardPaymentOtherIngResponse.getReceipt();
                    }
                }
                break;
                case IntraBankToIBAN:
                case RecordedIntraBankToIBAN:
                case FutureDatedIntraBankToIBAN:
                case RecordedFutureDatedIntraBankToIBAN: {
                    ibanResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteInternalMoneyTransferToIbanResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (ibanResponse != null) {
                        receipt = ibanResponse.getReceipt();
                        orderNumber = ibanResponse.getOrderNumber();
                    }
                }
                break;
                // CreditCardPaymentOtherBank shares the EFT response class with the
                // EFT-to-credit-card types.
                case EFTToCreditCard:
                case CreditCardPaymentOtherBank:
                case FutureDatedEFTToCreditCard:
                case RecordedFutureDatedEFTToCreditCard: {
                    eftResponse = intent.getSerializableExtra("executeResponse") != null ? (ExecuteEftToCreditCardResponse) intent.getSerializableExtra("executeResponse") : null;

                    if (eftResponse != null) {
                        receipt = eftResponse.getReceipt();
                        orderNumber = eftResponse.getOrderNumber();
                    }
                }
                break;
                case EFTFromCreditCardToIBAN:
                case RecordedEFTFromCreditCardToIBAN:
                case IntraBankFromCreditCardToIBAN:
                case RecordedIntraBankFromCreditCardToIBAN:
                case RecordedEFTFromCreditCardToCreditCard:
                case EFTFromCreditCardToCreditCard: {
                    // For payments drawn from a credit card, "executeResponse" carries the Receipt
                    // itself rather than a response that wraps it.
                    receipt = intent.getSerializableExtra("executeResponse") != null ? (Receipt) intent.getSerializableExtra("executeResponse") : null;
                }
                break;
                default:
                    break;
            }
        }

        titleText = (TextView) findViewById(R.id.success_title);
        subtitleText = (TextView) findViewById(R.id.success_subtitle);
        valueText = (TextView) findViewById(R.id.success_value);
        summaryList = (ListView) findViewById(R.id.success_summary_list);
        actionButton = (TextView) findViewById(R.id.success_action);
        homeButton = (TextView) findViewById(R.id.success_home);
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.success_header_layout);

        // Each Item pairs a label with its click handler, and the order of the adds is the order
        // in the list on screen.
        ArrayList<ClickableItemAdapter.Item> items = new ArrayList<>();
        switch (transactionType) {
            case CreditCardPaymentMyIngBank:
                titleText.setText(getString(R.string.card_payment));
                subtitleText.setText(getString(R.string.transfers_transaction_success_to_beneficiary));
                valueText.setText(AmountFormatter2.formatReceiptString(receipt));
                homeButton.setText(getString(R.string.app_name));

                if (receipt != null) {
                    // The card payment receipt passes a "success" header extra, while the account
                    // transfer types pass "receipt_extra_explanation" instead.
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_header", getString(R.string.success));
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }

                // The automatic payment item is offered only when the response reports that no
                // automatic payment is set on the card yet.
                if (!cardPaymentMineResponse.getIsAutomaticPaymentSet()) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.card_automatic_payment_instruction), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When isMasakAuth() is true, the error is shown and no contract check
                            // starts.
                            if (isMasakAuth()) {
                                showMasakError();
                            } else {
                                String title = getString(R.string.functions_confirm);
                                // The dialog text includes the full formatted debit account taken
                                // from "extra_account".
                                String description = getString(R.string.register_automatic_payment_order, AmountFormatter2.formatFullAccount(account));
                                String yesText = getString(R.string.min_message);
                                String noText = getString(R.string.total_message);

                                // The yes button (min_message) stores false, which becomes the Min
                                // preference, and the no button (total_message) stores true, which
                                // becomes All; both then ask for the frame contract, and its
                                // answer later reads the stored choice.
                                createAlertDialog(title, description, yesText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        payAllAutomaticPayments = false;
                                        frameContractPresenter.loadFrameContract();
                                    }
                                }, noText, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        payAllAutomaticPayments = true;
                                        frameContractPresenter.loadFrameContract();
                                    }
                                }, true).show();
                            }

                        }
                    }));
                }

                break;
            case CreditCardPaymentAnyIng:
                titleText.setText(getString(R.string.card_payment));
                subtitleText.setText(getString(R.string.transfers_transaction_success_to_beneficiary));
                valueText.setText(AmountFormatter2.formatReceiptString(receipt));
                homeButton.setText(getString(R.string.app_name));

                if (receipt != null) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_header", getString(R.string.success));
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }
                break;
            case CreditCardPaymentOtherBank:
            case EFTToCreditCard:
                titleText.setText(getString(R.string.card_payment));
                subtitleText.setText(getString(R.string.transfers_transaction_success_to_beneficiary));
                homeButton.setText(getString(R.string.app_name));

                // An ordered transaction only changes the title; the subtitle and value still
                // follow whether a receipt exists.
                if (isOrderedTransaction) {
                    titleText.setText(getString(R.string.future_dated_transaction_success_title));
                }

                // With no receipt the result is shown as future-dated: the subtitle changes, the
                // value shows the order number and the list divider is removed.
                if (receipt == null) {
                    subtitleText.setText(R.string.transfers_future_dated_transaction_success);
                    valueText.setText(String.valueOf(orderNumber));
                    summaryList.setDivider(null);
                } else {
                    valueText.setText(AmountFormatter2.formatReceiptString(receipt));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_header", getString(R.string.success));
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));

                }

                break;
            // Future-dated EFT to a card adds no items, so the summary list ends up INVISIBLE
            // below.
            case FutureDatedEFTToCreditCard:
            case RecordedFutureDatedEFTToCreditCard:
                titleText.setText(getString(R.string.future_dated_transaction_success_title));
                subtitleText.setText(R.string.transfers_future_dated_transaction_success);
                valueText.setText(String.valueOf(orderNumber));
                homeButton.setText(getString(R.string.app_name));
                summaryList.setDivider(null);
                break;
            // These two types only set a value when a receipt exists; otherwise valueText keeps
            // its layout default, since orderNumber is not shown here.
            case IntraBankToOwnAccount:
            case InstantIntraBankToOwnAccount:
                titleText.setText(getResources().getString(R.string.money_order_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_transaction_success_to_beneficiary));
                if (receipt != null) {
                    // The value joins the receipt date, branch code, register and receipt number
                    // with dashes; for example branch 123, register 4 and receipt 5678 give the
                    // formatted date followed by "-123-4-5678".
                    valueText.setText(String.format("%s-%s-%s-%s", DateConverter.formatDateDDMMYYYY(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                }

                if (receipt != null) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }

                // Favourite adding is offered only when the transfer did not start from a
                // favourite.
                if (!fromFavourite) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null transaction id makes the tap do nothing.
                            Long transactionId = moneyOrderResponse.getTransactionId();
                            if (transactionId != null) {
                                Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                                favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                                // Both own-account types register the favourite under the
                                // IntraBankToOwnAccount name.
                                favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.IntraBankToOwnAccount.name());
                                startActivity(favouriteAddIntent);
                            }
                        }
                    }));
                }

                break;
            case FutureDatedIntraBankToOwnAccount:
                titleText.setText(getResources().getString(R.string.future_dated_transaction_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_future_dated_transaction_success));
                valueText.setText(String.valueOf(orderNumber));

                // Unlike the immediate own-account case, this item is added whatever fromFavourite
                // holds.
                items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long transactionId = moneyOrderResponse.getTransactionId();
                        if (transactionId != null) {
                            Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                            favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                            favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.FutureDatedIntraBankToOwnAccount.name());
                            startActivity(favouriteAddIntent);
                        }
                    }
                }));
                break;
            // These three types share one layout; with no receipt, the value falls back to the
            // order number.
            case IntraBankToOtherAccount:
            case IntraBankToAccount:
            case RecordedIntraBankToAccount:
                titleText.setText(getResources().getString(R.string.money_order_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_transaction_success_to_beneficiary));

                if (receipt != null) {
                    valueText.setText(String.format("%s-%s-%s-%s", DateConverter.formatDateDDMMYYYY(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    valueText.setText(String.valueOf(orderNumber));
                }

                if (receipt != null) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }

                if (!fromFavourite) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Long transactionId = moneyOrderResponse.getTransactionId();
                            if (transactionId != null) {
                                Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                                favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                                // All three types in this branch register the favourite under the
                                // IntraBankToAccount name.
                                favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.IntraBankToAccount.name());
                                startActivity(favouriteAddIntent);

                            }
                        }
                    }));
                }

                // Adding a regular transfer is offered only when isSenderOrangeAccount is false,
                // and it goes through the frame contract check before RegularTransferAddActivity
                // opens.
                if (!isSenderOrangeAccount) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.add_regular_transfer), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMasakAuth()) {
                                showMasakError();
                            } else {
                                frameContractPresenter.loadFrameContract();
                            }
                        }
                    }));
                }
                break;
            // Future-dated account transfers show only the order number and a favourite item; no
            // receipt or regular transfer item is offered.
            case FutureDatedIntraBankToAccount:
            case RecordedFutureDatedIntraBankToAccount:
                titleText.setText(getResources().getString(R.string.future_dated_transaction_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_future_dated_transaction_success));
                valueText.setText(String.valueOf(orderNumber));


                items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long transactionId = moneyOrderResponse.getTransactionId();
                        if (transactionId != null) {
                            Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                            favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                            favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.FutureDatedIntraBankToAccount.name());
                            startActivity(favouriteAddIntent);
                        }
                    }
                }));
                break;
            // Same as the account transfer layout, except that favourites read ibanResponse and
            // use the favourite_account_number label.
            case IntraBankToIBAN:
            case RecordedIntraBankToIBAN:
                titleText.setText(getResources().getString(R.string.money_order_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_transaction_success_to_beneficiary));

                if (receipt != null) {
                    valueText.setText(String.format("%s-%s-%s-%s", DateConverter.formatDateDDMMYYYY(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    valueText.setText(String.valueOf(orderNumber));
                }

                if (receipt != null) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }

                if (!fromFavourite) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_account_number), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Long transactionId = ibanResponse.getTransactionId();
                            if (transactionId != null) {
                                Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                                favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                                // Both IBAN types register the favourite under the IntraBankToIBAN
                                // name.
                                favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.IntraBankToIBAN.name());
                                startActivity(favouriteAddIntent);

                            }
                        }
                    }));
                }

                if (!isSenderOrangeAccount) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.add_regular_transfer), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isMasakAuth()) {
                                showMasakError();
                            } else {
                                frameContractPresenter.loadFrameContract();
                            }
                        }
                    }));
                }
                break;
            // Future-dated IBAN transfers offer only the favourite item, keyed to
            // FutureDatedIntraBankToIBAN.
            case FutureDatedIntraBankToIBAN:
            case RecordedFutureDatedIntraBankToIBAN:
                titleText.setText(getResources().getString(R.string.future_dated_transaction_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_future_dated_transaction_success));
                valueText.setText(String.valueOf(orderNumber));

                items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long transactionId = ibanResponse.getTransactionId();
                        if (transactionId != null) {
                            Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                            favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                            favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.FutureDatedIntraBankToIBAN.name());
                            startActivity(favouriteAddIntent);
                        }
                    }
                }));
                break;
            // Debit card transfers mirror the account layout but read the transaction id from
            // debitCardResponse, and offer no regular transfer item.
            case IntraBankToDebitCard:
            case RecordedIntraBankToDebitCard:
                titleText.setText(getResources().getString(R.string.money_order_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_transaction_success_to_beneficiary));
                if (receipt != null) {
                    valueText.setText(String.format("%s-%s-%s-%s", DateConverter.formatDateDDMMYYYY(receipt.getDateObj()), String.valueOf(receipt.getBranch().getCode()), String.valueOf(receipt.getRegister()), String.valueOf(receipt.getReceiptNo())));
                } else {
                    valueText.setText(String.valueOf(orderNumber));
                }

                if (receipt != null) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            intent.putExtra("receipt_extra_explanation", explanation);
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }

                if (!fromFavourite) {
                    items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Long transactionId = debitCardResponse.getTransactionId();
                            if (transactionId != null) {
                                Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                                favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                                favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.IntraBankToDebitCard.name());
                                startActivity(favouriteAddIntent);

                            }
                        }
                    }));
                }
                break;
            // The favourite item here is added whatever fromFavourite holds, like the other
            // future-dated types.
            case FutureDatedIntraBankToDebitCard:
            case RecordedFutureDatedIntraBankToDebitCard:
                titleText.setText(getResources().getString(R.string.future_dated_transaction_success_title));
                subtitleText.setText(getResources().getString(R.string.transfers_future_dated_transaction_success));
                valueText.setText(String.valueOf(orderNumber));

                items.add(new ClickableItemAdapter.Item(getString(R.string.favourite_add), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Long transactionId = debitCardResponse.getTransactionId();
                        if (transactionId != null) {
                            Intent favouriteAddIntent = new Intent(TransferSuccessActivity.this, FavouriteAddActivity.class);
                            favouriteAddIntent.putExtra("TRANSACTION_ID", transactionId);
                            favouriteAddIntent.putExtra("EXTRA_TRANSACTION_TYPE_NAME", TransactionType.FutureDatedIntraBankToDebitCard.name());
                            startActivity(favouriteAddIntent);

                        }
                    }
                }));
                break;
            // Payments drawn from a credit card set the value and receipt items only when a
            // receipt arrived; otherwise the list stays empty.
            case EFTFromCreditCardToIBAN:
            case RecordedEFTFromCreditCardToIBAN:
            case IntraBankFromCreditCardToIBAN:
            case RecordedIntraBankFromCreditCardToIBAN:
            case RecordedEFTFromCreditCardToCreditCard:
            case EFTFromCreditCardToCreditCard:
                titleText.setText(getResources().getString(R.string.money_order_success_title));
                subtitleText.setText(getString(R.string.transfers_transaction_success_to_beneficiary));

                if (receipt != null) {
                    valueText.setText(AmountFormatter2.formatReceiptString(receipt));

                    items.add(new ClickableItemAdapter.Item(getString(R.string.receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TransferSuccessActivity.this, ReceiptActivity.class);
                            intent.putExtra("receipt_extra_receipt", receipt);
                            intent.putExtra("receipt_extra_transactiontype", transactionType);
                            // This receipt launch carries neither a header nor an explanation
                            // extra.
                            startActivity(intent);
                        }
                    }));
                    items.add(new ClickableItemAdapter.Item(getString(R.string.share_receipt), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewShareReceiptActivity.Companion.start(TransferSuccessActivity.this, receipt, transactionType);
                        }
                    }));
                }
                break;
            default:
                break;
        }

        ClickableItemAdapter adapter = new ClickableItemAdapter(this, items);
        // The empty header and footer views are added before setAdapter, since older ListView
        // versions reject addHeaderView once an adapter is set.
        if (items.size() > 0) {
            summaryList.setVisibility(View.VISIBLE);
            summaryList.addHeaderView(new View(this), null, true);
            summaryList.addFooterView(new View(this), null, true);
        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout when there are no
            // actions.
            summaryList.setVisibility(View.INVISIBLE);
        }
        summaryList.setAdapter(adapter);

        actionButton.setOnClickListener(this);

        // Both overrides only change the text; the button's routing is decided in onClick from the
        // same flags.
        if (fromFavourite) {
            actionButton.setText(getString(R.string.transfers_money_order_accounts_from_favourite_button));
        }

        // Checked after fromFavourite, so this text wins when both flags are set.
        if (fromStatementPostpone) {
            actionButton.setText("Ekstre Erteleme");
        }

        homeButton.setOnClickListener(this);

        try {
            // If loading throws IOException, the error is logged and successAnimation stays null.
            successAnimation = new GifDrawable(getResources(), R.raw.ok_check_new);
        } catch (IOException ex) {
            ex.getMessage();
            ErrorLogger.logError();
        }

        // The GIF's duration sets the pace of the staggered entry; when the animation ends,
        // TransactionNavigator.navigate is called with the current type.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(this, successAnimation.getDuration()) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                TransactionNavigator.navigate(TransferSuccessActivity.this, transactionType);
            }
        };

        // Title, header and summary list animate together as one group.
        List<View> animatedViews = new ArrayList<View>();

        animatedViews.add(titleText);
        animatedViews.add(headerLayout);
        animatedViews.add(summaryList);

        // The header is hidden only when there is neither a receipt nor an order number, for
        // example a CreditCardPaymentAnyIng result whose response was missing.
        if (receipt == null && orderNumber == 0) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }

        List<List<View>> animationGroups = new ArrayList<List<View>>();
        animationGroups.add(animatedViews);

        // The group animates first, then the action button, then the home button with a delay.
        staggeredAnimator.animateGroups(animationGroups);
        staggeredAnimator.animateView(actionButton);
        staggeredAnimator.animateViewDelayed(homeButton);

        // Applied after the animations are scheduled, so a re-transfer ends with only the home
        // button visible.
        if (isReTransferFlag) {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3527 is the request code showFrameContract uses for ContractActivity; only RESULT_OK
        // leads to updateFrameContract, and any other result does nothing.
        if (requestCode == 3527) {
            if (resultCode == RESULT_OK) {
                frameContractPresenter.updateFrameContract();
            }
        }
    }

    /**
     * Builds a CardOperationPresenter whose view reacts only to close, progress and error
     * callbacks; the remaining callbacks are empty. On success the screen blurs, opens a general
     * success page and finishes.
     */
    private void startAutomaticPaymentOrder(final boolean payAllAutomaticPayments) {
        CardOperationPresenter cardOperationPresenter = new CardOperationPresenter(new CardOperationView() {
            @Override
            public void onAutomaticPaymentClosed() {
                // The success page starts only after the blur finishes, so the blurred background
                // is in place before the switch.
                BlurBackground.getInstance().blur(TransferSuccessActivity.this, new OnBlurFinishedListener() {
                    @Override
                    public void onFinished() {
                        String title = getString(R.string.card_automatic_payment_instruction);
                        String description = getString(R.string.money_order_success_title);
                        String otherInfo = null;
                        SuccessPageButton primaryButton;
                        SuccessPageButton secondaryButton;

                        // The primary button always leads to CardPaymentsActivity; the secondary
                        // one leads to the matching favourites list when the flow came from a
                        // favourite, and to the dashboard otherwise.
                        if (fromFavourite) {
                            primaryButton = new SuccessPageButton(getString(R.string.disambiguate_button_text), CardPaymentsActivity.class.getName());

                            if (fromInnerMenu) {
                                secondaryButton = new SuccessPageButton(getString(R.string.transfers_money_order_accounts_from_favourite_button), FavouriteListActivity.class.getName());
                            } else {
                                secondaryButton = new SuccessPageButton(getString(R.string.transfers_money_order_accounts_from_favourite_button), UnauthenticatedFavouriteListActivity.class.getName());
                            }
                        } else {
                            primaryButton = new SuccessPageButton(getString(R.string.disambiguate_button_text), CardPaymentsActivity.class.getName());
                            secondaryButton = new SuccessPageButton(getString(R.string.app_name), DashboardActivity.class.getName());
                        }

                        SuccessMessage successMessage = new SuccessMessage(description, otherInfo, null, null);
                        GeneralSuccessPageModel successModel = new GeneralSuccessPageModel(title, R.raw.ok_check_new, successMessage, primaryButton, secondaryButton, false);

                        Intent intent = new Intent(TransferSuccessActivity.this, GeneralSuccessPageActivity.class);
                        // FLAG_ACTIVITY_NO_ANIMATION, together with finish(), replaces this screen
                        // with the success page without a transition and removes it from the back
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intent.putExtra("successPageModel", successModel);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void showWaitingDialog() {
                showProgressDialog(null, false, null);
            }

            @Override
            public void dismissWaitingDialog() {
                dismissProgressDialog();
            }

            @Override
            public void onStatementDateUpdated() {
            }

            @Override
            public void onError(INGError error) {
                // Errors are passed to the base error display with false as its second argument,
                // and no retry starts from here.
                showErrorMessage(error, false);
            }

            @Override
            public void showCardPermissions(CardPermissionSettings permissions) {
            }

            @Override
            public void showAutomaticPaymentAccount(AutomaticPaymentAccountListItemModel account) {
            }

            @Override
            public void showStatementDatePreference(StatementDatePreferenceType statementDatePreference) {
            }

            @Override
            public void showLinkedAccounts(List<LinkToAccount> linkToAccounts) {
            }

            @Override
            public void onPermissionsUpdated() {
            }

            @Override
            public void onStatementDateFailed() {
            }

            @Override
            public void onLinkedAccountsRetry() {
            }

            @Override
            public void onPermissionsFailed() {
            }
        });

        // For example, payAllAutomaticPayments true (the total_message button) gives All, and
        // false (min_message) gives Min.
        AutomaticPaymentOrderPreferenceType type = payAllAutomaticPayments ? AutomaticPaymentOrderPreferenceType.All : AutomaticPaymentOrderPreferenceType.Min;

        // Needs both "extra_card" and "extra_account" from the launching Intent, since
        // selectedCard.getCard() and account are passed straight through.
        cardOperationPresenter.updateAutomaticPaymentOrder(selectedCard.getCard(), account, type, AutomaticPaymentSelectedOrNot.Yes);
    }

    /**
     * Routing runs in three tiers, each returning once it has acted: favourites first, then a
     * pending redirect, then by transaction type.
     */
    @Override
    public void onClick(View view) {

        Intent intent = null;

        // From a favourite, home opens the dashboard and action opens a favourites list; the
        // return keeps the later tiers from running.
        if (fromFavourite) {
            switch (view.getId()) {
                case R.id.success_home: {
                    intent = new Intent(this, DashboardActivity.class);
                }
                break;
                case R.id.success_action: {
                    if (fromInnerMenu) {
                        intent = new Intent(this, FavouriteListActivity.class);
                    } else {
                        intent = new Intent(this, UnauthenticatedFavouriteListActivity.class);
                    }
                }
                break;
                default:
                    break;
            }

            if (intent != null) {
                // NEW_TASK with CLEAR_TOP, followed by finish, clears this screen off the stack
                // before the target opens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            return;
        }

        // With a pending redirect, both buttons open the dashboard, and the action button also
        // asks it to open the recorded transaction list.
        if (pendingRedirect) {
            switch (view.getId()) {
                case R.id.success_home: {
                    intent = new Intent(this, DashboardActivity.class);
                }
                break;
                case R.id.success_action: {
                    intent = new Intent(this, DashboardActivity.class);
                    intent.putExtra("openRecordedTransactionList", true);
                }
                break;
                default:
                    break;
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            return;
        }

        // In the normal tier, home always goes to the dashboard; the action target depends on the
        // type, and any type not listed leaves intent null, so the tap does nothing.
        switch (view.getId()) {
            case R.id.success_home: {
                intent = new Intent(this, DashboardActivity.class);
            }
            break;
            case R.id.success_action: {
                switch (transactionType) {
                    case EFTFromCreditCardToIBAN:
                    case IntraBankFromCreditCardToIBAN:
                    case RecordedIntraBankFromCreditCardToIBAN:
                    case RecordedEFTFromCreditCardToCreditCard:
                    case EFTFromCreditCardToCreditCard:
                    case RecordedEFTFromCreditCardToIBAN: {
                        intent = new Intent(this, CardTransferActivity.class);
                    }
                    break;
                    case CreditCardPaymentMyIngBank:
                    case CreditCardPaymentAnyIng:
                    case CreditCardPaymentOtherBank:
                    case EFTToCreditCard: {
                        // Precedence is statement postpone, then card list, then the card payments
                        // screen.
                        if (fromStatementPostpone) {
                            intent = StatementPostponePresenter.createIntent(this, selectedCard);
                        } else if (fromCardList) {
                            intent = new Intent(this, CardListActivity.class);
                        } else {
                            intent = new Intent(this, CardPaymentsActivity.class);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }

        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void showFrameContract(GetCustomerFrameContractResponse response) {
        // Required opens ContractActivity for a result, NotRequired proceeds with the action, and
        // any other status does nothing.
        if (response.getStatus() == FrameContractStatus.Required) {
            Intent intent = new Intent(this, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            startActivityForResult(intent, 3527);

        } else if (response.getStatus() == FrameContractStatus.NotRequired) {

            // Only these five account and IBAN types go on to add a regular transfer, carrying
            // their own type and the original inputs.
            switch (transactionType) {
                case IntraBankToOtherAccount:
                case IntraBankToAccount:
                case RecordedIntraBankToAccount:
                case IntraBankToIBAN:
                case RecordedIntraBankToIBAN: {
                    // Add regular transfer states to send
                    Intent addRegIntent = new Intent(this, RegularTransferAddActivity.class);
                    addRegIntent.putExtra("regular_extra_transfer_type", transactionType);
                    addRegIntent.putExtra("regular_extra_inputs", transferInputs);

                    startActivity(addRegIntent);
                }
                break;
                // This case reaches here only from the automatic payment item, whose dialog has
                // already stored payAllAutomaticPayments.
                case CreditCardPaymentMyIngBank: {
                    startAutomaticPaymentOrder(payAllAutomaticPayments);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Covers fewer types than showFrameContract: only IntraBankToIBAN and IntraBankToAccount, each
     * re-checking isSenderOrangeAccount and sending a fixed type rather than the stored one.
     */
    @Override
    public void onRefresh() {

        switch (transactionType) {
            case IntraBankToIBAN:
                if (!isSenderOrangeAccount) {
                    // Add regular transfer states to send
                    Intent addRegIntent = new Intent(this, RegularTransferAddActivity.class);
                    addRegIntent.putExtra("regular_extra_transfer_type", TransactionType.IntraBankToIBAN);
                    addRegIntent.putExtra("regular_extra_inputs", transferInputs);
                    startActivity(addRegIntent);
                }
                break;
            case IntraBankToAccount:
                if (!isSenderOrangeAccount) {
                    // Add regular transfer states to send
                    Intent addRegIntent = new Intent(this, RegularTransferAddActivity.class);
                    addRegIntent.putExtra("regular_extra_transfer_type", TransactionType.IntraBankToAccount);
                    addRegIntent.putExtra("regular_extra_inputs", transferInputs);
                    startActivity(addRegIntent);
                }
                break;
            case CreditCardPaymentMyIngBank: {
                startAutomaticPaymentOrder(payAllAutomaticPayments);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offers are requested again on every resume, so returning from the receipt or another
        // screen refreshes the footer.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_ISLEM_SONUC);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A failure while clearing is only logged, so destroying the screen never throws from
        // here.
        try {
            DashboardActivity.clearPendingRedirect();
        } catch (Exception ex) {
            ex.getMessage();
            ErrorLogger.logError();
        }
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, UnicaInteractionPoint interactionPoint) {
        // Handles the response only when the base class reports it did not, and always returns
        // true.
        if (!super.onGetOffers(response, interactionPoint)) {
            unicaContainer = (RelativeLayout) findViewById(R.id.unicaFooterContainer);
            // Only the first campaign offer is shown; a null or empty list hides the footer at
            // once.
            if (response.getCampaignOffers() != null && response.getCampaignOffers().size() > 0) {
                unicaItemView.setOffer(response.getCampaignOffers().get(0), interactionPoint);
                // The Handler is created on the current thread, and the footer is revealed 2000 ms
                // after the offer is bound.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        unicaContainer.setVisibility(View.VISIBLE);
                    }
                }, 2000);
            } else unicaContainer.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public int getContentView() {
        // The layout must contain every view id that onCreate and onGetOffers look up.
        return R.layout.activity_transfer_success;
    }
}
