/*
 * A form step in which the user picks an SSI accountancy for a tax debt and enters the amount to
 * pay. newInstance packs the step tag, the debt and the debtor identification into the arguments,
 * and onCreate unpacks them. onViewCreated fills the debt header and fetches the accountancy list
 * on first use. It also wires the drop-side picker and the amount watcher, which both recompute
 * whether the forward button is enabled. On forward, the chosen amount and accountancy go back to
 * the hosting activity through the form listener.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.request.GeneralEmptyRequest;
import com.dorvevel.networking.model.response.payment.GetSSIAccountancyListResponse;
import com.dorvevel.networking.model.vrg.SSIAccountancy;
import com.dorvevel.networking.model.vrg.SSITaxDebt;

import java.util.ArrayList;

/**
 * The hosting activity must implement the form action listener, because onAttach enforces this.
 */
public final class SsiAccountancyFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {
    private Identification identification;
    private SSITaxDebt debt;
    private String tag;

    /**
     * Set in onAttach and used to report submit or cancel back to the hosting form.
     */
    private FormFragment.FormActionListener formListener;
    /**
     * Filled by the accountancy request and kept for the whole life of the fragment instance, so a
     * recreated view can reuse it without another fetch.
     */
    private ArrayList<SSIAccountancy> accountancies = new ArrayList<>();
    /**
     * A value of -1 means no accountancy has been chosen yet; otherwise it holds an index into
     * accountancies.
     */
    private int selectedIndex = -1;
    private AmountView amountView;

    private SectionButtonsView buttons;

    /**
     * The argument keys used here must match those read in onCreate.
     */
    public static SsiAccountancyFragment newInstance(String tag, SSITaxDebt debt, Identification identification) {
        Bundle arguments = new Bundle();
        arguments.putString("TAG", tag);
        arguments.putSerializable("DEBT", debt);
        arguments.putSerializable("DEBT_LIST_IDENTIFICATION", identification);
        SsiAccountancyFragment fragment = new SsiAccountancyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getContentView() {
        return R.layout.fragment_ssi_statement_based_payment;
    }

    /**
     * Fails at once with a RuntimeException if the host does not implement the listener, rather
     * than failing later on submit or cancel.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FormFragment.FormActionListener) {
            formListener = (FormFragment.FormActionListener) context;
        } else {
            throw new RuntimeException(
                    "The activity that contains SSIStatementBasedPaymentFragment must implement FormFragment.FormActionListener.");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, because getArguments() would
        // otherwise be null.
        tag = getArguments().getString("TAG");
        identification = (Identification) getArguments().getSerializable("DEBT_LIST_IDENTIFICATION");
        debt = (SSITaxDebt) getArguments().getSerializable("DEBT");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The debt header views and the amount view are looked up in the activity's layout. The
        // payment-type row and the buttons come from this fragment's own view.
        TextView txName = (TextView) getActivity().findViewById(R.id.txt_full_name);
        TextView txDebtCode = (TextView) getActivity().findViewById(R.id.txt_debt_name);
        TextView txGeneralNo = (TextView) getActivity().findViewById(R.id.txt_general_no);
        TextView txAmount = (TextView) getActivity().findViewById(R.id.txt_account_balance);
        TextView txDate = (TextView) getActivity().findViewById(R.id.txt_due_date);

        RelativeLayout dsPaymentType = (RelativeLayout) view.findViewById(R.id.ds_payment_type);
        TextView txtDsType = (TextView) view.findViewById(R.id.txt_payment_type);

        txName.setText(AmountFormatter2.formatName(identification.getFullName()));
        txGeneralNo.setText(debt.getGeneralNo());
        txDebtCode.setText(debt.getDebtCodeDescription());
        txAmount.setText(AmountFormatter2.formatAmount(debt.getAmount()));

        // The list is requested only while it is empty. When the view is recreated with the list
        // already filled, the previous choice, if any, is shown again instead.
        if (accountancies.size() == 0) {
            SsiDebtPaymentService service = new SsiDebtPaymentService();
            SsiDebtPaymentService.AccountancyListCallback callback = new SsiDebtPaymentService.AccountancyListCallback() {
                @Override
                public final void onAccountancyList(GetSSIAccountancyListResponse response) {
                    // The response only refills the list. The label stays empty until the user
                    // picks an entry.
                    accountancies.clear();
                    accountancies.addAll(response.getSSIAccountancies());
                }

                @Override
                public final void onBeforeRequest() {
                    showWaitingDialog();
                }

                @Override
                public final void onAfterRequest() {
                    dismissWaitingDialog();
                }

                @Override
                public final void onResponseError(Object error) {
                    // On error the waiting dialog is dismissed and the list stays empty, so the
                    // next view creation requests it again.
                    dismissWaitingDialog();
                }
            };
            // The response type comes from a type token that is tied to the service.
            GeneralEmptyRequest request = new GeneralEmptyRequest(new SsiAccountancyListTypeToken(service).getType());
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            try {
                callback.onBeforeRequest();
                ApiService api = INGApplication.getInstance().apiClient;
                SsiAccountancyListResponseHandler onSuccess = new SsiAccountancyListResponseHandler(service, callback);
                SsiAccountancyListErrorHandler onError = new SsiAccountancyListErrorHandler(service, callback);
                // The request is posted asynchronously, and the success and error handlers forward
                // to the callback above.
                api.client.postJson(api.baseUrl + "/payment/ssi/accountancy", api.toJsonObject(request),
                        api.headerToMap(request.getHeader()), onSuccess, onError, request.getResponseType());
            } catch (Exception exception) {
                // If building or sending the request throws, this dismisses the dialog that
                // onBeforeRequest had shown.
                callback.onAfterRequest();
            }
        } else if (selectedIndex >= 0) {
            txtDsType.setText(accountancies.get(selectedIndex).toString());
        }

        dsPaymentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AmountFormatter2.hideKeyboard(getActivity());

                // Opens a selectable list of the accountancies with the current index preselected.
                SelectableListFragment dropSideSelectionListView =
                        SelectableListFragment.newInstance(accountancies, selectedIndex, getString(R.string.debt_accountancies), true);
                dropSideSelectionListView.selectionListener = new DropSideAdapter.DropSideListener() {
                    @Override
                    public final void onDropSideListItemSelected(Object item) {
                        // The picker reports the selected position as an Integer, and that
                        // position becomes the new index.
                        selectedIndex = (Integer) item;
                        txtDsType.setText(accountancies.get(selectedIndex).toString());
                        // An accountancy has just been chosen, so only a positive amount is needed
                        // to enable forward.
                        if (amountView != null && amountView.getAmount() > 0.0D) {
                            buttons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
                        } else {
                            buttons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
                        }
                        ((BaseActivity) getActivity()).closeDropSideView();
                    }
                };
                ((BaseActivity) getActivity()).createDropSideView(dropSideSelectionListView, true);
            }
        });

        // A missing last payment date is shown as "-".
        txDate.setText(debt.getLastPaymentDate() != null ? DateConverter.formatDateDDMMYYYY(debt.getLastPaymentDate()) : "-");

        amountView = (AmountView) getActivity().findViewById(R.id.av_amount);

        // The forward state is recomputed when the amount text changes or an accountancy is chosen.
        amountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Forward needs both a positive amount and a chosen accountancy. For example, an
                // amount of 0 or an index of -1 keeps it disabled.
                if (amountView != null && amountView.getAmount() > 0.0D && selectedIndex >= 0) {
                    buttons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
                } else {
                    buttons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        });

        buttons = (SectionButtonsView) view.findViewById(R.id.section_buttons);
        buttons.setOnSectionButtonsListener(this);
        buttons.setForwardText(getString(R.string.menu_ing_continue));
        buttons.setPreviousText(getString(R.string.nav_previous));
        // Forward starts disabled until both conditions are met.
        buttons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
    }

    @Override
    public final void onForwardClicked() {
        // The currency comes from the debt, and the value is what the user entered.
        Amount amount = new Amount();
        amount.setCurrency(debt.getAmount().getCurrency());
        amount.setValue(amountView.getAmount());
        Bundle result = new Bundle();
        result.putSerializable("DEBT_AMOUNT", amount);
        // Reads the chosen accountancy through selectedIndex, which the forward-state rules keep
        // at 0 or above before forward can be enabled.
        result.putInt("ACCOUNTANCY_CODE", accountancies.get(selectedIndex).getCode());
        result.putString("PARAM_ACCOUNTANCY_NAME", accountancies.get(selectedIndex).getName());

        formListener.onSubmit(tag, null, result);
    }

    @Override
    public final void onPreviousClicked() {
        // Going back cancels this step under its tag.
        formListener.onCancel(tag);
    }
}
