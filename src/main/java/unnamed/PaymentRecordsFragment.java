/*
 * Lists saved institutional payment records, filters them as the user types, and starts a stepped
 * form that repeats the chosen payment. onCreateView creates the presenter, wires the views and
 * requests the records. The records arrive in onRecordedTransactionsLoaded, which builds
 * allRecords and a fresh adapter. Each search keystroke builds a new adapter over the matching
 * subset. An action click opens NSteppedFormActivity with the presenter class and prefilled
 * parameters for the record's transfer type; a successful result finishes the host activity. The
 * swipeOpened flag makes an action click close open swipes instead of acting.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.payment.corporate.PaymentCorporateActivity;
import com.dorvevel.ingmobil.activity.payment.corporate.customs.CustomsDutyPaymentPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.mtv.PaymentCorporateMTVPresenter;
import com.dorvevel.ingmobil.activity.payment.corporate.ssi.SSIPaymentPresenter;
import com.dorvevel.ingmobil.common.ui.ClearableEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ConfirmTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.response.payment.GetMtvInstallmentListResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Of the DebtPaymentListener callbacks, only record loading, debt reset, debt clearing and errors
 * act here; the confirm, execute and debt-list callbacks are empty.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})
public final class PaymentRecordsFragment extends BaseFragment implements DebtPaymentListener, TransactionListAdapter.TransactionActionListener {


    // Created in onCreateView before the authorization check, so it exists even when the rest of
    // the view is not wired.
    private PaymentPresenter paymentPresenter; 							// Presenter for payment

    // Null until the first load succeeds with results and after resetRecords; clearing the search
    // box while it is null triggers a reload.
    private ArrayList<TransactionListAdapter.TransactionItem> allRecords;									// All records obtained from server
    // Rebuilt from scratch on every non-empty search change.
    private ArrayList<TransactionListAdapter.TransactionItem> filteredRecords;							// Filtered records

    private ListView recordList;										// List for records
    private TextView emptyText;											// Shown when there are no records
    private LinearLayout loadMoreContainer;								// Container for load more button
    private ClearableEditText searchField;									// Edittext for searching
    // Replaced by a new adapter on every load and search change, with this fragment set as its
    // listener each time.
    private TransactionListAdapter recordAdapter;                           // Adapter for records

    // True while a swipe row is open; onActionClicked then only closes swipes instead of opening a
    // form.
    private boolean swipeOpened;

    public static PaymentRecordsFragment newInstance() {
        return new PaymentRecordsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        paymentPresenter = new PaymentPresenter(this);

        View footerView = super.onCreateView(inflater, container, savedInstanceState);
        if (isAuthorized() && footerView != null) {

            // associate the layout objects to vars
            recordList = (ListView) footerView.findViewById(R.id.fragment_payment_record_list_record);
            // Empty header and footer views take the first and last ListView positions, so
            // ListView positions are offset by one from adapter positions.
            recordList.addHeaderView(new View(getActivity()), null, true);
            recordList.addFooterView(new View(getActivity()), null, true);


            emptyText = (TextView) footerView.findViewById(R.id.fragment_payment_record_list_text_empty);
            loadMoreContainer = (LinearLayout) footerView.findViewById(R.id.fragment_payment_record_list_fetchmore_layout);

            // handle search events
            searchField = (ClearableEditText) footerView.findViewById(R.id.fragment_payment_record_list_search);
            searchField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Runs on every text change, so the list is rebuilt per keystroke.
                public void onTextChanged(CharSequence filterText, int start, int before, int count) {

                    if (filterText.length() > 0) { // search box contains text, do a filter

                        String newFilterText = filterText.toString();
                        filteredRecords = new ArrayList<>();

                        // Check if data contains filtertext
                        for (int i = 0; allRecords != null && i < allRecords.size(); i++) {
                            // A record matches when its name or masked card number contains the
                            // query, after both sides are lowercased and passed through
                            // replaceTurkishChars. For example, the query "abc" matches the name
                            // "xABCy".
                            boolean result = AmountFormatter2.replaceTurkishChars(allRecords.get(i).recordName.toLowerCase()).contains(AmountFormatter2.replaceTurkishChars(newFilterText.toLowerCase())) ||
                                    AmountFormatter2.replaceTurkishChars(allRecords.get(i).maskedCardNumber.toLowerCase()).contains(AmountFormatter2.replaceTurkishChars(newFilterText.toLowerCase()));

                            if (result) {
                                filteredRecords.add(allRecords.get(i));
                            }
                        }

                        // With no matches, the empty text is shown and the list is hidden; the
                        // previous adapter is left attached.
                        if (filteredRecords.size() > 0) {
                            recordAdapter = new TransactionListAdapter(getActivity(), filteredRecords);
                            recordAdapter.listener = PaymentRecordsFragment.this;    // add payment listener

                            recordList.setAdapter(recordAdapter);
                            emptyText.setVisibility(View.INVISIBLE);
                            recordList.setVisibility(View.VISIBLE);
                        } else {
                            emptyText.setVisibility(View.VISIBLE);
                            recordList.setVisibility(View.GONE);
                        }

                    } else { // search box is empty, show all records

                        // An empty query restores the full list, or reloads from the server if no
                        // records have been loaded yet.
                        if (allRecords != null) {
                            if (allRecords.size() > 0) {
                                recordAdapter = new TransactionListAdapter(getActivity(), allRecords);
                                recordAdapter.listener = PaymentRecordsFragment.this;    // add payment listener

                                recordList.setAdapter(recordAdapter);
                                emptyText.setVisibility(View.INVISIBLE);
                                recordList.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.VISIBLE);
                                recordList.setVisibility(View.GONE);
                            }
                        } else {
                            loadRecords(RecordedTransferTypeEnum.InstitutionalPayment);
                        }
                    }
                }
            });

            // load records
            loadRecords(RecordedTransferTypeEnum.InstitutionalPayment);
        }

        return footerView;
    }

    /**
     * Loads payment records.
     */
    private void loadRecords(RecordedTransferTypeEnum recordTypeEnum) {

        // The request is asynchronous; its result comes back through the DebtPaymentListener
        // callbacks on this fragment.
        paymentPresenter.getRecordedTransactions(recordTypeEnum);
        // The dialog is dismissed in onRecordedTransactionsLoaded or onDebtsReset.
        showWaitingDialog();
    }


    /**
     * User has selected a record from list of stored payment records.
     */
    @Override
    public void onItemClicked(TransactionListAdapter.TransactionItem recordItem) {


        // Hand the record to the payment activity when shown inside it
        if (getActivity() != null && getActivity() instanceof PaymentCorporateActivity) {
            ((PaymentCorporateActivity) getActivity()).fillFormComponent(recordItem.model);
        } else {
            // Outside PaymentCorporateActivity, a row click deletes the stored record through the
            // presenter instead of filling a form.
            paymentPresenter.deleteRecordedTransaction(recordItem.model);
        }
    }


    @Override
    public void onActionClicked(TransactionListAdapter.TransactionItem recordItem) {
        // Clicks are ignored while the fragment is not attached to an activity.
        if (isAdded()) {

            // if swipe is opened close it and return else take action against click event
            if (swipeOpened) {
                // When a swipe is open, the click only closes every swipe and clears the flag; no
                // form is started.
                closeAllSwipes(recordList);
            } else {

                Intent intent;
                Class<?> presenter = null;
                String formName = null;
                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();

                // The transfer type selects the presenter class, the form name and the prefill
                // parameters; Undefined and any other type return without navigating.
                switch (recordItem.model.getTransferType()) {
                    case MtvAndTrafficFine:
                        presenter = PaymentCorporateMTVPresenter.class;
                        formName = "mtvPaymentForm";
                        params = PaymentCorporateMTVPresenter.fromRecordedParams(recordItem);
                        break;
                    case CustomsTaxPayment:
                        presenter = CustomsDutyPaymentPresenter.class;
                        formName = "customsPaymentInputForm";
                        params = CustomsDutyPaymentPresenter.createArguments(recordItem);
                        break;
                    case SGKPayment:
                        presenter = SSIPaymentPresenter.class;
                        formName = "ssiPaymentInputForm";
                        params = SSIPaymentPresenter.buildUtilityParams(recordItem);
                        break;
                    case Undefined:
                    default:
                        return;
                }

                // The form requires the High auth level. The same parameters go both into the
                // intent and into FormFragment's scope for the named form. Request code 103 is
                // matched in onActivityResult.
                intent = new Intent(getActivity(), NSteppedFormActivity.class);
                intent.putExtra("level",
                        new AuthLevelTypeEnum[]{AuthLevelTypeEnum.High});
                intent.putExtra("presenterClass", presenter);
                intent.putExtra("EXTRA_FILL_FORM_DATA", params);
                FormFragment.updateComponentScope(getContext(), formName, params);
                startActivityForResult(intent, 103);
            }
        }
    }

    @Override
    public void onSwipeOpened(SwipeLayout swipeLayout) {

        // Opening one swipe row closes every other one in the list.
        closeOtherSwipes(recordList, swipeLayout);
    }

    @Override
    public void setSwipeOpen(boolean locked) {
        // Called from the adapter side to keep this flag in step with the swipe state.
        this.swipeOpened = locked;
    }

    /**
     * Closes other swipes. Swipe layouts live inside the list's item views, so the view tree is walked.
     */
    private void closeOtherSwipes(ViewGroup root, SwipeLayout open) {

        // Walks the view tree recursively but does not descend into a SwipeLayout. Closing any
        // other swipe sets the flag to true.
        if (isAdded()) {
            final int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = root.getChildAt(i);
                if (child instanceof SwipeLayout) {
                    if (!child.equals(open)) {
                        ((SwipeLayout) child).close();
                        swipeOpened = true;
                    }
                } else if (child instanceof ViewGroup) {
                    closeOtherSwipes((ViewGroup) child, open);
                }
            }
        }

    }

    // Closes every SwipeLayout found in the tree. The flag becomes false only if at least one was
    // found.
    private void closeAllSwipes(ViewGroup root) {
        if (isAdded()) {
            final int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = root.getChildAt(i);
                if (child instanceof SwipeLayout) {

                    ((SwipeLayout) child).close();
                    swipeOpened = false;
                } else if (child instanceof ViewGroup) {
                    closeAllSwipes((ViewGroup) child);
                }
            }
        }
    }


    /**
     * Clears the records list and loads it again.
     */
    public void resetRecords() {
        // Nulling allRecords also makes a later empty search reload instead of showing stale rows.
        allRecords = null;
        recordAdapter = null;

        // The old rows are redrawn and hidden until onRecordedTransactionsLoaded makes the list
        // visible again.
        recordList.invalidate();
        recordList.invalidateViews();
        recordList.setVisibility(View.GONE);

        loadRecords(RecordedTransferTypeEnum.InstitutionalPayment);
    }

    @Override
    public void onRecordedTransactionsLoaded(ArrayList<RecordedTransactionModel> results) {
        // Dismissed first, so the dialog closes even when the activity is already gone.
        dismissWaitingDialog();

        if (getActivity() != null) {
            // Activity kapandiktan sonra dönebiliyor
            if (results.size() > 0) {
                // New results replace any earlier records completely.
                allRecords = new ArrayList<>();
                for (RecordedTransactionModel model : results) {
                    TransactionListAdapter.TransactionItem item = new TransactionListAdapter.TransactionItem(getContext(), model);
                    allRecords.add(item);
                }
                recordAdapter = new TransactionListAdapter(getActivity(), allRecords);
                recordAdapter.listener = this;

                recordList.setVisibility(View.VISIBLE);
                recordList.setAdapter(recordAdapter);
                emptyText.setVisibility(View.INVISIBLE);

                // Ten or more results show the load-more container. Fewer results leave its
                // visibility as it was.
                if (results.size() >= 10) {
                    loadMoreContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // With no results, allRecords keeps its previous value and the list's visibility
                // is not changed here.
                emptyText.setVisibility(View.VISIBLE);
                loadMoreContainer.setVisibility(View.GONE);
            }
        }
    }

    // The payment confirmation, payment execution and debt-list callbacks have no effect in this
    // fragment.
    @Override
    public void onMtvPaymentConfirmed(ConfirmMtvPaymentResponse response) {
        // nothing
    }

    @Override
    public void onTrafficFinePaymentConfirmed(ConfirmTrafficFinePaymentResponse response) {
        // nothing
    }

    @Override
    public void onMtvPaymentExecuted(ExecuteMtvPaymentResponse response) {
        // nothing
    }

    @Override
    public void onTrafficFinePaymentExecuted(ExecuteTrafficFinePaymentResponse response) {
        // nothing
    }

    @Override
    public void onDebtsReset() {
        // Closes the dialog opened by loadRecords and shows the empty text.
        dismissWaitingDialog();
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDebtsCleared() {
        // Clears the current rows and fetches the records again from the server.
        resetRecords();
    }

    @Override
    public void onMtvDebtsLoaded(GetMtvDebtListResponse response) {
        // nothing
    }

    @Override
    public void onMtvInstallmentsLoaded(GetMtvInstallmentListResponse response) {
        // nothing
    }

    @Override
    public void onTrafficFineDebtsLoaded(GetTrafficFineDebtListResponse response) {
        // nothing
    }


    @Override
    public void onError(INGError response) {
        // The error is only displayed; the current list and the search state stay unchanged.
        showErrorMessage(response, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the form started with code 103 in onActionClicked closes the
        // host activity; other results are ignored.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

    /**
     * Returns layout resource id of this fragment.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_payment_record_list;
    }

}
