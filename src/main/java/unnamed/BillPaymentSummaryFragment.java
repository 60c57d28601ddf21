/*
 * Shows a bill payment summary as a column of label and value rows. On confirm it either executes
 * the payment or renames a saved favourite. Data comes from setData (the confirm request, its
 * response, company name, description and IBAN), or, when opened from the inner menu, from a
 * TransactionDetail in the arguments that onCreate converts into a ConfirmBillPaymentRequest.
 * showSummary rebuilds summaryRows from these values and adds each row's view to summaryContainer,
 * and getSummaryRows exposes the same rows for the approval resources sent when a payment is
 * executed. The fromInnerMenu and fromFavourite flags are read in onCreate and decide button
 * texts, which views are visible and which request the forward button sends.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.favourites.FavouriteAddSuccessActivity;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.SaveTransactionView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.favourite_transactions.UpdateFavouriteTransactionRequest;
import com.dorvevel.networking.model.request.payment.ConfirmBillPaymentRequest;
import com.dorvevel.networking.model.request.payment.ExecuteBillPaymentRequest;
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BillPaymentSummaryFragment extends BaseFragment implements RefreshView, TransactionRowAdapter.ValueChangeListener {
    /**
     * Request drawn by showSummary; in inner-menu mode it is converted from transactionDetail and
     * used in place of whatever request showSummary is passed.
     */
    public ConfirmBillPaymentRequest billRequest;
    /**
     * True when editing a saved favourite: the summary then starts with an editable name row and
     * the forward button sends an update instead of executing a payment.
     */
    public boolean fromInnerMenu;
    public TransactionDetail transactionDetail;
    /**
     * Set by setData or by a showSummary call with a response; onForwardClicked executes the
     * payment under this response's transaction id.
     */
    private ConfirmBillPaymentResponse billResponse;
    private boolean fromFavourite;
    /**
     * Fixed to the tr-TR locale so separators do not follow the device; with the two fraction
     * digits set in onCreateView, 1234.5 prints as "1.234,50".
     */
    private NumberFormat amountFormat;
    private LinearLayout summaryContainer;
    private FavouriteTransactionPresenter favouritePresenter;
    private SectionButtonsView sectionButtons;
    /**
     * Starts from transactionDetail and is replaced by onValueChanged as the user edits the name
     * row; it is sent as the new name in the update request.
     */
    private String favouriteName;
    private TransactionRowAdapter summaryAdapter;
    private String iban;
    private String paymentDescription;
    private String subCompanyName;
    private View transferView;
    public SaveTransactionView saveTransactionView;
    /**
     * Rebuilt from scratch on every showSummary call; while it is still null, getSummaryRows
     * returns an empty list.
     */
    private ArrayList<TransactionRowAdapter.RowItem> summaryRows;
    /**
     * Notified at the end of onCreateView when set and the fragment is added, whether or not the
     * views were found.
     */
    public ViewReadyListener listener;

    public BillPaymentSummaryFragment() {
        this.amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is given this fragment as its RefreshView, which is why this class
        // implements onRefresh2.
        this.favouritePresenter = new FavouriteTransactionPresenter(this);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.fromFavourite = arguments.getBoolean("key_from_fav", false);
            this.fromInnerMenu = arguments.getBoolean("key_from_innermenu", false);
            // Only the inner-menu path reads a transaction detail; otherwise billRequest stays as
            // set from outside, or null until setData runs.
            if (this.fromInnerMenu && arguments.getSerializable("key_trnx_detail") != null) {
                this.transactionDetail = (TransactionDetail)arguments.getSerializable("key_trnx_detail");
                // The conversion runs twice, once as a null check and once for the value; when it
                // yields null, none of the fields below are filled.
                if (TransactionConverter.convert(this.transactionDetail, ConfirmBillPaymentRequest.class) != null) {
                    this.billRequest = TransactionConverter.convert(this.transactionDetail, ConfirmBillPaymentRequest.class);
                    final FragmentActivity activity = this.getActivity();
                    if (activity instanceof PaymentBillActivity) {
                        // The host's content layout is made visible only when the host is a
                        // PaymentBillActivity and the layout exists.
                        final LinearLayout contentLayout = ((PaymentBillActivity)activity).contentLayout;
                        if (contentLayout != null) {
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Account, IBAN, card and sub-company name are each copied only when present;
                    // a missing one leaves the field unset, and a missing IBAN later blocks the
                    // onViewCreated redraw.
                    final AccountListItem fromAccountDetail = this.transactionDetail.getFromAccountDetail();
                    if (fromAccountDetail != null && fromAccountDetail.getAccount() != null) {
                        this.billRequest.setFromAccount(fromAccountDetail.getAccount());
                    }
                    if (fromAccountDetail != null && fromAccountDetail.getAccountIban() != null) {
                        this.iban = AmountFormatter2.formatIban(fromAccountDetail.getAccountIban());
                    }
                    if (this.transactionDetail.getFromCard() != null) {
                        this.billRequest.setCreditCard(this.transactionDetail.getFromCard());
                    }
                    if (this.transactionDetail.getSubCompanyName() != null) {
                        this.subCompanyName = this.transactionDetail.getSubCompanyName();
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Views are looked up only for an authorized session with a non-null view; otherwise the
        // view fields stay null and the summaryContainer checks in onViewCreated and setData skip
        // drawing.
        if (this.isAuthorized() && onCreateView != null) {
            this.summaryContainer = (LinearLayout)onCreateView.findViewById(R.id.summary);
            this.saveTransactionView = (SaveTransactionView)onCreateView.findViewById(R.id.saveTransactionView);
            (this.sectionButtons = (SectionButtonsView)onCreateView.findViewById(R.id.buttons)).setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
                @Override
                public final void onForwardClicked() {
                    // In inner-menu mode, forward only renames the favourite, keyed by the
                    // detail's transaction id and the session user; the presenter's listener
                    // handles the reply.
                    if (BillPaymentSummaryFragment.this.fromInnerMenu) {
                        final UpdateFavouriteTransactionRequest updateFavouriteTransactionRequest = new UpdateFavouriteTransactionRequest();
                        updateFavouriteTransactionRequest.setFavouriteId(BillPaymentSummaryFragment.this.transactionDetail.getTransactionId());
                        updateFavouriteTransactionRequest.setFavouriteName(BillPaymentSummaryFragment.this.favouriteName);
                        updateFavouriteTransactionRequest.setUserId(INGApplication.getInstance().appSession.decryptedSession);
                        final FavouriteTransactionPresenter presenter = BillPaymentSummaryFragment.this.favouritePresenter;
                        presenter.transactionService.updateFavouriteTransaction(updateFavouriteTransactionRequest, new FavouriteUpdateListenerImpl(presenter));
                    }
                    else {
                        // Otherwise the payment confirmed earlier is executed by its transaction
                        // id, using the host activity's presenter and its repository.
                        final PaymentBillActivity paymentBillActivity = (PaymentBillActivity)BillPaymentSummaryFragment.this.getActivity();
                        final Long transactionId = BillPaymentSummaryFragment.this.billResponse.getTransactionId();
                        if (paymentBillActivity.billController != null) {
                            // The record name defaults to empty; if reading it from the pager's
                            // fragment at index 2 throws, the empty name is sent.
                            String recordName = "";
                            try {
                                recordName = ((BillPaymentSummaryFragment)paymentBillActivity.tabPagerAdapter.getFragment(2)).saveTransactionView.getRecordName();
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            final BillPaymentPresenter billController = paymentBillActivity.billController;
                            // Approval resources are the confirm fragment's summary rows written
                            // out as JSON.
                            final String string = ApprovalResourceHelper.toApprovalResourcesJson(paymentBillActivity, paymentBillActivity.confirmFragment.getSummaryRows());
                            final BillCompaniesRepository billInteractor = billController.billInteractor;
                            final BillPaymentExecuteCallback billPaymentExecuteCallback = (BillPaymentExecuteCallback)new ExecuteBillPaymentCallback(billController, transactionId);
                            final ExecuteBillPaymentRequest executeBillPaymentRequest = new ExecuteBillPaymentRequest();
                            // The header is attached before the fields are set; at post time it is
                            // also turned into the HTTP header map.
                            BillCompaniesRepository.attachHeader((CompositionRequest)executeBillPaymentRequest);
                            executeBillPaymentRequest.setTransactionId(transactionId);
                            executeBillPaymentRequest.setApprovalResources(string);
                            executeBillPaymentRequest.setRecordName(recordName);
                            try {
                                // onBeforeRequest runs before posting; if building or sending the
                                // request throws, the catch calls onAfterRequest so the before
                                // step is still matched; on a normal send the two listeners take
                                // over.
                                billPaymentExecuteCallback.onBeforeRequest();
                                final ApiService apiService = billInteractor.apiService;
                                final JsonResponseHandler successListener = (JsonResponseHandler)new BillPaymentSuccessListener(transactionId, billPaymentExecuteCallback);
                                final RequestErrorListener errorListener = (RequestErrorListener)new BillPaymentErrorListener(billPaymentExecuteCallback);
                                // Posts the request as JSON to the service's base URL plus
                                // "/payment/bill/execute"; both listeners hold the callback, and
                                // the success listener also holds the transaction id.
                                apiService.client.postJson(apiService.baseUrl + "/payment/bill/execute", apiService.toJsonObject(executeBillPaymentRequest), apiService.headerToMap(executeBillPaymentRequest.getHeader()), successListener, errorListener, executeBillPaymentRequest.getResponseType());
                            }
                            catch (Exception ex2) {
                                billPaymentExecuteCallback.onAfterRequest();
                            }
                        }
                    }
                }
                
                @Override
                public final void onPreviousClicked() {
                    // Back just delegates to the host activity's back handling.
                    BillPaymentSummaryFragment.this.getActivity().onBackPressed();
                }
            });
            this.transferView = onCreateView.findViewById(R.id.transferView);
            this.amountFormat.setMaximumFractionDigits(2);
            this.amountFormat.setMinimumFractionDigits(2);
            // Enables every view under the parent container passed in, not only this fragment's
            // view.
            ViewUtils.setEnabledRecursively(viewGroup, true);
            this.sectionButtons.setPreviousText(this.getString(R.string.back));
            this.sectionButtons.setConfirmText(this.getString(R.string.confirm));
            this.sectionButtons.setState(SectionButtonsView.ButtonState.PREVIOUS_AND_CONFIRM);
            // For a favourite the back container and the save-transaction view are hidden;
            // showSummary hides the back container again on each redraw.
            if (this.fromFavourite) {
                this.sectionButtons.hidePreviousContainer();
            }
            if (this.fromFavourite) {
                this.saveTransactionView.setVisibility(View.GONE);
            }
        }
        if (this.listener != null && this.isAdded()) {
            this.listener.onViewReady();
        }
        return onCreateView;
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Draws data stored by setData before the view existed; the IBAN must also be non-null, so
        // data without one is not drawn here.
        if (this.summaryContainer != null && this.billResponse != null && this.iban != null) {
            this.showSummary(this.billResponse, this.billRequest, this.subCompanyName, this.paymentDescription, this.iban);
        }
        // Inner-menu mode draws from the stored request without a response, so no amount rows
        // appear.
        if (this.fromInnerMenu) {
            this.refresh();
        }
    }
    
    /**
     * Clears and refills summaryContainer. The last parameter is the IBAN shown in its own row.
     * Row order: favourite name (inner menu only), account, card, IBAN, customer name, company,
     * description with subscriber number, last payment date, then payable, fee and total amounts
     * when a response is given.
     */
    public void showSummary(final ConfirmBillPaymentResponse billResponse, final ConfirmBillPaymentRequest billRequest, final String subCompanyName, String paymentDescription, final String s) {
        this.summaryRows = new ArrayList<TransactionRowAdapter.RowItem>();
        String string = "";
        if (billResponse != null) {
            // The overdraft warning is updated only when a response is given; a null response
            // leaves the previous warning state.
            this.setKmhWarning(billResponse.isOverdraftFlag(), billResponse.getOverdraftMessage());
        }
        if (this.summaryContainer != null) {
            // Old row views are removed so that repeated calls do not stack duplicate rows.
            this.summaryContainer.removeAllViews();
        }
        ConfirmBillPaymentRequest billRequest2;
        if (this.fromInnerMenu) {
            billRequest2 = this.billRequest;
            // In inner-menu mode the confirm button reads "update" and the transfer view is
            // hidden.
            this.sectionButtons.setConfirmText(this.getString(R.string.update));
            this.transferView.setVisibility(View.GONE);
        }
        else {
            billRequest2 = billRequest;
        }
        if (this.fromFavourite) {
            this.sectionButtons.hidePreviousContainer();
        }
        if (this.transactionDetail != null) {
            this.favouriteName = this.transactionDetail.getFavouriteName();
        }
        if (this.fromInnerMenu) {
            // editable row for renaming the favourite
            final TransactionRowAdapter.RowItem rowItem = new TransactionRowAdapter.RowItem(this.getString(R.string.bill_favourite_name), this.getResources().getDrawable(R.drawable.ic_favourite_edit), "favouriteName");
            rowItem.favourite = true;
            rowItem.recordName = this.favouriteName;
            // Edits in this row reach onValueChanged with the "favouriteName" key passed to the
            // row constructor.
            rowItem.valueListener = this;
            rowItem.hint = this.getString(R.string.bill_favourite_name);
            this.summaryRows.add(rowItem);
            this.summaryAdapter = new TransactionRowAdapter(this.getActivity(), this.summaryRows);
        }
        // A missing or empty description falls back to the default text; that text becomes the
        // title of the subscriber number row.
        if (paymentDescription == null || paymentDescription.isEmpty()) {
            paymentDescription = this.getResources().getString(R.string.transfer_describe);
        }
        if (billRequest2 != null) {
            // subscriber number parts joined with "-", at most three
            if (billRequest2.getBillInfo().getSubscriberNo().size() > 2) {
                // For parts "12", "345", "6" the value is "12-345-6"; any fourth part is dropped,
                // one part is used as is, and no parts leave "".
                string = billRequest2.getBillInfo().getSubscriberNo().get(0).getValue() + "-" + billRequest2.getBillInfo().getSubscriberNo().get(1).getValue() + "-" + billRequest2.getBillInfo().getSubscriberNo().get(2).getValue();
            }
            else if (billRequest2.getBillInfo().getSubscriberNo().size() > 1) {
                string = billRequest2.getBillInfo().getSubscriberNo().get(0).getValue() + "-" + billRequest2.getBillInfo().getSubscriberNo().get(1).getValue();
            }
            else if (billRequest2.getBillInfo().getSubscriberNo().size() > 0) {
                string = billRequest2.getBillInfo().getSubscriberNo().get(0).getValue();
            }
            if (!this.fromInnerMenu) {
                // Save controls are shown, and reset to clear earlier input, only for a new
                // payment; a recorded transfer, or a host opened from recorded payments, hides
                // them.
                if (!billRequest2.isRecordedTransfer() && !((PaymentBillActivity)this.getActivity()).fromRecordedPayments) {
                    this.saveTransactionView.setVisibility(View.VISIBLE);
                    this.transferView.setVisibility(View.VISIBLE);
                    this.saveTransactionView.reset();
                }
                else {
                    this.saveTransactionView.setVisibility(View.GONE);
                    this.transferView.setVisibility(View.GONE);
                }
            }
            if (billRequest2.getFromAccount() != null) {
                // The label is "my account" for favourites; the value is "branch - number
                // type-order", so branch 123, number 456789, type 1 and order 2 give "123 - 456789
                // 1-2".
                this.summaryRows.add(new TransactionRowAdapter.RowItem(this.fromFavourite ? R.string.my_account : R.string.selected_payment_account, this.fromFavourite ? this.getString(R.string.my_account) : this.getString(R.string.selected_payment_account), billRequest2.getFromAccount().getBranch().getCode() + " - " + billRequest2.getFromAccount().getNumber() + " " + billRequest2.getFromAccount().getType() + "-" + billRequest2.getFromAccount().getOrder()));
            }
            if (billRequest2.getCreditCard() != null) {
                try {
                    // the stored card number is decrypted before it is formatted
                    this.summaryRows.add(new TransactionRowAdapter.RowItem(this.fromFavourite ? R.string.my_account : R.string.selected_card, this.fromFavourite ? this.getString(R.string.my_account) : this.getString(R.string.selected_card), AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(billRequest2.getCreditCard().getCardNumber()))));
                }
                catch (Exception ex) {
                    this.getTAG();
                    ErrorLogger.logError();
                }
            }
            // The IBAN row appears only for a non-empty IBAN.
            if (s != null && !s.isEmpty()) {
                this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.account_iban, this.getString(R.string.account_iban), s));
            }
            if (billRequest2.getIdentification() != null && billRequest2.getIdentification().getFullName() != null) {
                this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.bank_customer, this.getString(R.string.bank_customer), AmountFormatter2.formatName(billRequest2.getIdentification().getFullName())));
            }
            this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.payment_company, this.getString(R.string.payment_company), subCompanyName));
            // The title is the description text and the value is the joined subscriber number.
            this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.transfer_describe, paymentDescription, string));
            if (billRequest2.getSelectedBill() != null && billRequest2.getSelectedBill().getLastPaymentDate() != null) {
                this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.xml_bill_property_last_payment_date, this.getString(R.string.xml_bill_property_last_payment_date), DateConverter.formatDateDDMMYYYY(billRequest2.getSelectedBill().getLastPaymentDate())));
            }
        }
        // Stores the response and adds three amount rows; a value of 1250.5 shows as "1.250,50"
        // followed by a space and the currency symbol.
        if (billResponse != null) {
            this.billResponse = billResponse;
            this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.payable_amount, this.getString(R.string.payable_amount), this.amountFormat.format(billResponse.getFee().getTransactionAmount().getValue()) + " " + billResponse.getFee().getTransactionAmount().getCurrency().getSymbol()));
            this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.fee_amount, this.getString(R.string.fee_amount), this.amountFormat.format(billResponse.getFee().getFeeAmount().getValue()) + " " + billResponse.getFee().getFeeAmount().getCurrency().getSymbol()));
            this.summaryRows.add(new TransactionRowAdapter.RowItem(R.string.total_amount, this.getString(R.string.total_amount), this.amountFormat.format(billResponse.getFee().getTotalAmount().getValue()) + " " + billResponse.getFee().getTotalAmount().getCurrency().getSymbol()));
        }
        // A new adapter over all rows; each row view is created with no recycled view and no
        // parent, and appended in list order.
        this.summaryAdapter = new TransactionRowAdapter(this.getActivity(), this.summaryRows);
        for (int i = 0; i < this.summaryAdapter.getCount(); ++i) {
            this.summaryContainer.addView(this.summaryAdapter.getView(i, null, null));
        }
    }
    
    /**
     * All values are stored before drawing, so onViewCreated can draw them later if the view is
     * not ready yet; the overdraft warning is set right away and reads from the response passed
     * in.
     */
    public void setData(final ConfirmBillPaymentResponse billResponse, final ConfirmBillPaymentRequest billRequest, final String subCompanyName, final String paymentDescription, final String iban) {
        this.billResponse = billResponse;
        this.setKmhWarning(this.billResponse.isOverdraftFlag(), this.billResponse.getOverdraftMessage());
        this.billRequest = billRequest;
        this.subCompanyName = subCompanyName;
        this.paymentDescription = paymentDescription;
        this.iban = iban;
        // Draws immediately only when the fragment is added and its views were found.
        if (this.isAdded() && this.summaryContainer != null) {
            this.showSummary(billResponse, billRequest, subCompanyName, paymentDescription, iban);
        }
    }

    @Override
    public final void onRefresh2() {
        // Blurs the screen; when blurring finishes, opens FavouriteAddSuccessActivity with the
        // favourite flags and finishes the host, so going back does not return to this summary.
        BlurBackground.getInstance().blur(this.getActivity(), new OnBlurFinishedListener() {
            @Override
            public final void onFinished() {
                final Intent intent = new Intent(BillPaymentSummaryFragment.this.getActivity(), FavouriteAddSuccessActivity.class);
                intent.putExtra("fromFavourite", true);
                intent.putExtra("fromInnerMenu", BillPaymentSummaryFragment.this.fromInnerMenu);
                BillPaymentSummaryFragment.this.startActivity(intent);
                BillPaymentSummaryFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    public final void onValueChanged(final String favouriteName, final String key) {
        // Only the favourite-name row's key updates the name; other keys are ignored.
        if (key != null && key.equals("favouriteName")) {
            this.favouriteName = favouriteName;
        }
    }

    public final void refresh() {
        // Redraws without a response: no amount rows, no overdraft update, and the default
        // description text.
        this.showSummary(null, this.billRequest, this.subCompanyName, null, this.iban);
    }
    
    /**
     * Copies each row's resource id, title and subtitle; the execute request uses these as its
     * approval resources.
     */
    public final List<MenuListAdapter.ExternalMenuItem> getSummaryRows() {
        final List<MenuListAdapter.ExternalMenuItem> list = new ArrayList<MenuListAdapter.ExternalMenuItem>();
        if (this.summaryRows != null) {
            for (final TransactionRowAdapter.RowItem rowItem : this.summaryRows) {
                list.add(new MenuListAdapter.ExternalMenuItem(rowItem.resId, rowItem.title, rowItem.subtitle));
            }
        }
        return list;
    }
    
    @Override
    public int getContentView() {
        // Layout that provides the summary, saveTransactionView, buttons and transferView ids that
        // onCreateView looks up.
        return R.layout.fragment_bill_summary;
    }
    
    /**
     * Lets a host learn when onCreateView has finished.
     */
    public interface ViewReadyListener
    {
        void onViewReady();
    }
}
