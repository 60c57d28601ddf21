/*
 * Builds the debt-payment inquiry screen, where the user picks a payment type, a debt kind
 * (traffic fine or vehicle tax) and a query mode. The user then fills in the plate, slip number,
 * tax period or installment that the chosen combination calls for. Each selector opens a
 * SelectableListFragment in the host's drop-side view, and its callback stores the picked index
 * and value in fields. It then calls clearSelections and/or updateSubmitState, which show only the
 * inputs needed and enable the forward button once they are complete. The forward button turns the
 * shared state into a GetMtvDebtListRequest or GetTrafficFineDebtListRequest and hands it to the
 * PaymentCorporateActivity host, which must also implement Refreshable.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.payment.corporate.PaymentCorporateActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.customview.LicensePlateView;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.DropSideableLocalized;
import com.dorvevel.networking.model.mbr.SelectedItemModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.GetMtvDebtListRequest;
import com.dorvevel.networking.model.request.payment.GetTrafficFineDebtListRequest;
import com.dorvevel.networking.model.vrg.MotorcycleTaxQueryType;
import com.dorvevel.networking.model.vrg.TrafficFineQueryType;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fragment state is split between view references bound in onCreateView and selection fields
 * (indexes, strings, enums) that the click callbacks write and updateSubmitState reads, so the
 * public methods assume onCreateView has already bound the views.
 */
public final class DebtPaymentFragment extends BaseFragment {

    /**
     * Argument key read in onCreate; its int value is an index into typeItems, 0 for TRAFFIC_FINE
     * and 1 for VEHICLE_TAX, and preselects the debt type when the view is built.
     */
    public static final String KEY_TAX_CLASS_INDEX = "key_tax_class_index";

    /**
     * Query modes offered in the third selector; stringRes gives the label resource shown in the
     * list and in queryModeText.
     */
    enum QueryMode implements DropSideableLocalized {

        LICENSE_PLATE(R.string.squ_licence_plate_no),
        VOUCHER_NO(R.string.squ_ticket_no);

        /**
         * String resource id passed in by each constant and returned unchanged by stringRes.
         */
        private final int mText;

        QueryMode(int text) {
            mText = text;
        }

        @Override
        public int stringRes() {
            return mText;
        }
    }

    /**
     * Debt kinds offered in the type selector; the chosen constant decides which request type
     * onForwardClicked builds and which branch of updateSubmitState applies.
     */
    enum DebtType implements DropSideableLocalized {

        TRAFFIC_FINE(R.string.squ_traffic_fines),
        VEHICLE_TAX(R.string.squ_motor_cycle_tax);

        private final int mText;

        DebtType(int text) {
            mText = text;
        }

        @Override
        public int stringRes() {
            return mText;
        }
    }

    public AccountItemView accountItemView;
    /**
     * Account chosen as payment source; setAccount stores it and copies its branch into the branch
     * field.
     */
    public AccountListItem account;
    /**
     * Branch of the selected account; a non-null branch is one of the two accepted funding sources
     * that updateSubmitState checks, and it is sent with the vehicle-tax request.
     */
    public Branch branch;
    private RelativeLayout accountContainer;
    public RelativeLayout emptyAccountLayout;
    private TextView accountLabel;

    private LinearLayout accountRow;
    private LinearLayout firstSelectorRow;
    private LinearLayout typeRow;
    private LinearLayout queryModeRow;
    private LinearLayout slipNoRow;
    private LinearLayout periodRow;
    private LinearLayout itemRow;

    private TextView firstSelectorText;
    private TextView typeText;
    private TextView queryModeText;
    private TextView selectedItemText;
    private TextView periodYearText;

    private IngEditText slipNoEdit;

    private SectionButtonsView sectionButtons;

    /**
     * Card used as payment source; setAccount resets it to null, so an account and a card never
     * stay selected through that call together, and a non-null value sets the fromCreditCard flag
     * on traffic-fine requests.
     */
    public CardModel creditCard;

    public TextView headerTextA;
    public TextView headerTextB;
    public TextView titleText;
    public TextView subtitleText;
    public TextView hintText;
    public TextView valueText;
    public TextView balanceText;
    public TextView footerText;

    private TextView detailTextOne;
    private TextView detailTextTwo;

    public ImageView leftIcon;
    public ImageView rightIcon;

    /**
     * Selected position in firstDropItems; it starts at 0 because that list holds a single entry
     * whose text is shown from the start.
     */
    private int firstDropIndex = 0;
    /**
     * Index fields use -1 for "nothing chosen"; that value is passed to SelectableListFragment as
     * the preselected position and is also what updateSubmitState tests for a missing installment.
     */
    private int typeIndex = -1;
    private int queryModeIndex = -1;
    private int periodYearIndex = -1;
    private int itemIndex = -1;

    /**
     * An empty string here means "not entered"; updateSubmitState checks isEmpty on both fields
     * before it allows submission.
     */
    private String slipNo = "";
    private String periodYear = "";

    private ArrayList<String> firstDropItems;
    private ArrayList<DebtType> typeItems;
    private ArrayList<QueryMode> queryModeItems;
    private ArrayList<String> periodYearItems;
    /**
     * Installment options; nothing in this class adds to the list, and updateSubmitState shows the
     * item row only when a card is set and the list is non-empty.
     */
    public ArrayList<SelectedItemModel> selectedItems = new ArrayList<>();

    /**
     * Query types are chosen in updateSubmitState and read later by onForwardClicked, which
     * depends on the submit check having run for the current selection before the button can be
     * enabled.
     */
    private MotorcycleTaxQueryType taxQueryType;
    private TrafficFineQueryType fineQueryType;
    private GetMtvDebtListRequest mtvDebtRequest;
    private GetTrafficFineDebtListRequest trafficFineDebtRequest;
    private DebtType selectedType;
    private QueryMode selectedQueryMode;
    private SelectedItemModel selectedItem;
    private AccountListItem defaultAccount;
    private LicensePlateView licensePlateView;

    /**
     * Host activity cast in onAttach and cleared in onDetach; both account-area click handlers
     * call its onRefresh.
     */
    private Refreshable listener;

    @Override
    public int getContentView() {
        return R.layout.fragment_debt_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a present key overrides the default -1, so a fragment created without arguments
        // starts with no debt type selected.
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_TAX_CLASS_INDEX))
            typeIndex = args.getInt(KEY_TAX_CLASS_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding and wiring happen only for an authorized session with an inflated view;
        // otherwise every view field stays null and none of the later methods may be called.
        if (isAuthorized() && view != null) {
            // UI element findings
            accountItemView = view.findViewById(R.id.accountItemView);
            accountLabel = accountItemView.findViewById(R.id.label);
            accountLabel.setText(getString(R.string.from_account));
            accountItemView.setArrowVisible(true);

            accountContainer = view.findViewById(R.id.relative_layout_account_switcher);
            // The account switcher and the empty-account placeholder both delegate to the host's
            // onRefresh rather than opening a picker here.
            accountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefresh();
                }
            });
            emptyAccountLayout = view.findViewById(R.id.relative_layout_pay_from_empty);
            emptyAccountLayout.setVisibility(View.GONE);
            emptyAccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefresh();
                }
            });

            firstSelectorText = view.findViewById(R.id.textview_first_selector);
            typeText = view.findViewById(R.id.textview_type);
            queryModeText = view.findViewById(R.id.textview_query_mode);
            selectedItemText = view.findViewById(R.id.textview_selected_item);
            periodYearText = view.findViewById(R.id.textview_period_year);

            accountRow = view.findViewById(R.id.accountLayout);
            accountRow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The listener is detached before clearFocus because clearing focus fires
                    // another focus change; without that, the callback would run again from inside
                    // itself. It is reattached once the keyboard is hidden.
                    accountRow.setOnFocusChangeListener(null);
                    accountRow.clearFocus();

                    AmountFormatter2.hideKeyboard(accountRow);
                    accountRow.setOnFocusChangeListener(this);
                }
            });

            firstSelectorRow = view.findViewById(R.id.linearlayout_first_selector);
            firstSelectorRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each selector row follows the same pattern: open a list with the current
                    // index preselected, store the picked index in the callback, update the label,
                    // and close the drop-side view.
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(firstDropItems, firstDropIndex, getResources().getString(R.string.squ_squanswer_payment_type), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // The list fragment reports the chosen position as an Integer, which
                            // is cast and used to index the same list that was shown.
                            firstDropIndex = (Integer) item;
                            firstSelectorText.setText(firstDropItems.get(firstDropIndex));
                            // Choosing a payment type enables the debt-type row, which starts out
                            // enabled anyway since only queryModeRow is disabled at creation.
                            typeRow.setEnabled(true);
                            ((BaseActivity) getActivity()).closeDropSideView();
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                }
            });
            typeRow = view.findViewById(R.id.linearlayout_type);
            // Picking a debt type resets all inputs that depend on it and enables the query-mode
            // row.
            typeRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(typeItems, typeIndex, getResources().getString(R.string.squ_ileti_tercihlerim_sirala), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // The position is also kept in typeIndex, so reopening the list
                            // highlights the current type.
                            typeIndex = (Integer) item;
                            selectedType = typeItems.get(typeIndex);
                            typeText.setText(getString(selectedType.stringRes()));
                            queryModeRow.setEnabled(true);
                            // clearSelections runs before any submit check so that inputs left
                            // over from the previous type are hidden and emptied;
                            // updateSubmitState only makes views visible again and never hides the
                            // plate, slip or period rows.
                            clearSelections();
                            ((BaseActivity) getActivity()).closeDropSideView();

                            // For vehicle tax the host's helper is asked for the installment list,
                            // and the method returns without updateSubmitState, so visible rows
                            // and button state are not recomputed here; if screenHelper is null
                            // nothing further happens.
                            if (selectedType == DebtType.VEHICLE_TAX) {
                                final PaymentCorporateActivity paymentCorporateActivity = (PaymentCorporateActivity) getActivity();
                                if (paymentCorporateActivity.screenHelper != null) {
                                    paymentCorporateActivity.screenHelper.getMtvInstallmentList();
                                }
                                return;
                            }
                            // Only the traffic-fine path reaches this call; for example, with a
                            // plate mode already chosen it shows the plate view and leaves the
                            // button disabled until all three plate parts are filled.
                            updateSubmitState();
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                }
            });
            queryModeRow = view.findViewById(R.id.linearlayout_query_mode);
            // The query-mode row stays disabled until a debt type is chosen, either by the type
            // selector or by a typeIndex passed in the arguments.
            queryModeRow.setEnabled(false);
            queryModeRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(queryModeItems, queryModeIndex, getResources().getString(R.string.squ_ileti_tercih), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // A new query mode clears dependent inputs and then recomputes which
                            // rows are visible and whether submission is allowed.
                            queryModeIndex = (Integer) item;
                            selectedQueryMode = queryModeItems.get(queryModeIndex);
                            if (selectedQueryMode != null) {
                                queryModeText.setText(getString(selectedQueryMode.stringRes()));
                            }
                            // Same clear-then-update order as the type selector, so switching from
                            // voucher to plate mode hides the slip-number row again.
                            clearSelections();
                            updateSubmitState();
                            ((BaseActivity) getActivity()).closeDropSideView();
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                }
            });
            periodRow = view.findViewById(R.id.linearlayout_period);
            periodRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Period years are offered only for vehicle tax by plate; the row is made
                    // visible solely by that branch of updateSubmitState.
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(periodYearItems, periodYearIndex, getResources().getString(R.string.squ_vergi_donemi), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            periodYearIndex = (Integer) item;
                            // The chosen year string is kept in periodYear, which both the submit
                            // check and the vehicle-tax request read.
                            periodYear = periodYearItems.get(periodYearIndex);
                            periodYearText.setText(periodYear);
                            ((BaseActivity) getActivity()).closeDropSideView();
                            updateSubmitState();
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                }
            });
            licensePlateView = view.findViewById(R.id.licensePlateView);
            // Every plate edit re-runs the submit check, so the button follows the three plate
            // parts as they are typed.
            licensePlateView.setOnLicensePlateChangedListener(new LicensePlateView.OnLicensePlateChangedListener() {
                @Override
                public void onLicensePlateChanged() {
                    updateSubmitState();
                }
            });
            slipNoRow = view.findViewById(R.id.linearLayout_slip_no);
            slipNoEdit = view.findViewById(R.id.edittext_slip_no);
            // Only afterTextChanged is used; it mirrors the edit text into slipNo so that
            // updateSubmitState and onForwardClicked read the field rather than the view.
            slipNoEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Clearing the edit text in clearSelections also fires this callback, which
                    // resets slipNo to empty and runs another submit check.
                    slipNo = editable.toString();
                    updateSubmitState();
                }
            });
            itemRow = view.findViewById(R.id.linearlayout_selected_item);
            // Installment list for card payments; the row becomes visible only when
            // updateSubmitState finds a card and a non-empty selectedItems.
            itemRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(selectedItems, itemIndex, getResources().getString(R.string.squ_taksit_sayisi), false);
                    selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            itemIndex = (Integer) item;
                            // selectedItem holds the chosen installment; its value is shown as the
                            // label and its key is sent with the vehicle-tax inquiry.
                            selectedItem = selectedItems.get(itemIndex);
                            if (selectedItem != null) {
                                selectedItemText.setText(selectedItem.getValue());
                            }
                            updateSubmitState();
                            ((BaseActivity) getActivity()).closeDropSideView();
                        }
                    };
                    ((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
                }
            });

            sectionButtons = view.findViewById(R.id.sectionButtonsView);
            // The forward button can be pressed only after updateSubmitState has enabled it, so
            // the query type and inputs it reads have already been validated for the selected
            // combination.
            sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {

                @Override
                public void onForwardClicked() {
                    // Vehicle tax sends the account branch, slip number, plate, period and the
                    // query type picked in updateSubmitState; fields not used by the chosen mode
                    // go out as empty strings.
                    if (selectedType == DebtType.VEHICLE_TAX) {
                        mtvDebtRequest = new GetMtvDebtListRequest();
                        mtvDebtRequest.setBranch(branch);
                        mtvDebtRequest.setSlipNo(slipNo);
                        mtvDebtRequest.setPlateNo(licensePlateView.getPlateNo());
                        mtvDebtRequest.setPeriodYear(periodYear);
                        mtvDebtRequest.setQueryType(taxQueryType);

                        PaymentCorporateActivity activity = (PaymentCorporateActivity) getActivity();
                        // An empty key is passed when no installment was chosen, for example when
                        // paying from an account.
                        activity.inquireMtvDebt(mtvDebtRequest, selectedItem != null ? selectedItem.getKey() : "");
                    } else if (selectedType == DebtType.TRAFFIC_FINE) {
                        trafficFineDebtRequest = new GetTrafficFineDebtListRequest();
                        // Traffic fines never show the period row, so the first list entry is
                        // sent, which is the current year because the list is built in descending
                        // order.
                        trafficFineDebtRequest.setPeriodYear(periodYearItems.get(0));
                        trafficFineDebtRequest.setPlateNo(licensePlateView.getPlateNo());
                        trafficFineDebtRequest.setQueryType(fineQueryType);
                        trafficFineDebtRequest.setSlipNo(slipNo);
                        // The request only records whether a card is the funding source, not which
                        // card.
                        trafficFineDebtRequest.setFromCreditCard(creditCard != null);

                        PaymentCorporateActivity activity = (PaymentCorporateActivity) getActivity();
                        activity.inquireTrafficFineDebt(trafficFineDebtRequest);
                    }
                }

                @Override
                public void onPreviousClicked() {
                }
            });

            headerTextA = view.findViewById(R.id.textview_header_one);
            headerTextB = view.findViewById(R.id.textview_header_two);
            titleText = view.findViewById(R.id.textview_title_payment);
            subtitleText = view.findViewById(R.id.textview_subtitle_one);
            hintText = view.findViewById(R.id.textview_hint_payment);
            valueText = view.findViewById(R.id.textview_value_payment);
            balanceText = view.findViewById(R.id.textview_balance);
            detailTextOne = view.findViewById(R.id.textview_detail_one);
            detailTextTwo = view.findViewById(R.id.textview_detail_two);
            footerText = view.findViewById(R.id.textview_footer_info);
            leftIcon = view.findViewById(R.id.imageview_pair_icon);
            rightIcon = view.findViewById(R.id.imageview_detail_icon);


            // Initialize various datas
            if (firstDropItems == null) {
                firstDropItems = new ArrayList<>();
                firstDropItems.add(getResources().getString(R.string.squ_traffic_debt));

                if (firstSelectorText != null) {
                    firstSelectorText.setText(firstDropItems.get(0));
                }
            }

            // The order of typeItems fixes the meaning of KEY_TAX_CLASS_INDEX: 0 is TRAFFIC_FINE
            // and 1 is VEHICLE_TAX.
            if (typeItems == null) {
                typeItems = new ArrayList<>();
                typeItems.add(DebtType.TRAFFIC_FINE);
                typeItems.add(DebtType.VEHICLE_TAX);
            }

            if (queryModeItems == null) {
                queryModeItems = new ArrayList<>();
                queryModeItems.add(QueryMode.LICENSE_PLATE);
                queryModeItems.add(QueryMode.VOUCHER_NO);
            }

            // Years run from the current calendar year down to 1960 inclusive; the loop runs
            // yearRange + 1 times.
            if (periodYearItems == null) {
                periodYearItems = new ArrayList<>();
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // For example, if the calendar reported 1962, yearRange would be 2 and the list
                // would read 1962, 1961, 1960.
                int yearRange = currentYear - 1960;
                for (int i = 0; i <= yearRange; i++) {
                    periodYearItems.add(String.valueOf(currentYear));
                    currentYear--;
                }
            }

            // The forward button starts disabled and is enabled only by updateSubmitState.
            sectionButtons.setForwardText(getString(R.string.squ_inquiry_account));
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);

            // When a default account exists for traffic-fine payments, it is preselected both here
            // and in the host's selectedAccount field.
            defaultAccount = AccountUtils.findDefaultAccount(TransactionType.TrafficFinePayment);
            if (defaultAccount != null) {
                accountItemView.setAccountItem(defaultAccount);
                setAccount(defaultAccount);

                PaymentCorporateActivity activity = (PaymentCorporateActivity) getActivity();
                // The host is cast to PaymentCorporateActivity, so this fragment may only be
                // placed in that activity.
                activity.selectedAccount = defaultAccount;
            }

            // A type passed in the arguments is applied the same way as a manual pick, but without
            // the vehicle-tax installment fetch; with no query mode chosen yet, the submit check
            // leaves the button disabled.
            if (typeIndex >= 0) {
                selectedType = typeItems.get(typeIndex);
                typeText.setText(getString(selectedType.stringRes()));
                queryModeRow.setEnabled(true);
                clearSelections();
                updateSubmitState();
            }
        }

        return view;
    }

    /**
     * The host context must implement Refreshable; any other host fails here with a
     * ClassCastException that carries the context in its message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (Refreshable) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference stops a detached fragment from holding its former activity; the
        // account-area click handlers must not fire after this.
        super.onDetach();
        listener = null;
    }

    /**
     * Selecting an account removes any card choice, shows the account view in place of the empty
     * placeholder, and copies the account's branch.
     */
    public void setAccount(AccountListItem account) {
        // With creditCard now null, the vehicle-tax check treats the account branch as the only
        // accepted source.
        creditCard = null;
        this.account = account;

        emptyAccountLayout.setVisibility(View.GONE);
        accountItemView.setVisibility(View.VISIBLE);
        accountItemView.setAccountItem(account);
        accountItemView.setIbanVisible(true);
        accountItemView.setIconVisible(false);
        // account must not be null, since its nested account is dereferenced to get the branch.
        branch = account.getAccount().getBranch();

        updateSubmitState();
    }

    /**
     * Hides and empties every input that depends on type or mode and resets their indexes to -1;
     * the visibility updates in updateSubmitState rely on this having run first.
     */
    public void clearSelections() {
        licensePlateView.setVisibility(View.GONE);
        licensePlateView.clearFields();

        slipNoRow.setVisibility(View.GONE);
        slipNoEdit.setText("");

        periodRow.setVisibility(View.GONE);
        periodYearText.setText("");
        // Resetting the index with the text keeps the next period list from preselecting a year
        // that is no longer shown.
        periodYearIndex = -1;
        periodYear = "";

        itemRow.setVisibility(View.GONE);
        selectedItemText.setText("");
        itemIndex = -1;
        selectedItem = null;
    }

    /**
     * Recomputes which inputs are visible and whether the forward button is enabled; it also sets
     * fineQueryType or taxQueryType for the current mode. With no type or no mode chosen, it only
     * disables the button.
     */
    public void updateSubmitState() {
        Boolean isLicencePlateValid;
        Boolean isSlipNoRequired;
        Boolean isPeriodRequired;
        Boolean isItemNeeded;
        Boolean isItemRequired;
        Boolean isSubmitEnabled = false;

        // Both selections must be present, because the mode and type switches below decide every
        // visibility and validity rule.
        if (selectedType != null && selectedQueryMode != null) {
            switch (selectedType) {
                case TRAFFIC_FINE:
                    // Traffic fines never use installments, so the item row is always hidden here.
                    itemRow.setVisibility(View.GONE);

                    switch (selectedQueryMode) {
                        case LICENSE_PLATE:
                            fineQueryType = TrafficFineQueryType.LicensePlateNo;

                            licensePlateView.setVisibility(View.VISIBLE);

                            // A plate counts as valid only when all three parts are non-empty; no
                            // other format check is made here.
                            isLicencePlateValid = !licensePlateView.getPlateNo().getPlateNo1().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo2().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo3().isEmpty();

                            // Traffic fine by plate needs a full plate and either a branch
                            // (account) or a card as funding source.
                            isSubmitEnabled = isLicencePlateValid &&
                                    (branch != null ||
                                            creditCard != null);
                            break;
                        case VOUCHER_NO:
                            fineQueryType = TrafficFineQueryType.SlipNo;

                            licensePlateView.setVisibility(View.VISIBLE);
                            slipNoRow.setVisibility(View.VISIBLE);

                            isLicencePlateValid = !licensePlateView.getPlateNo().getPlateNo1().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo2().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo3().isEmpty();

                            // Voucher mode adds a non-empty slip number to the plate and
                            // funding-source requirements.
                            isSlipNoRequired = !slipNo.isEmpty();

                            isSubmitEnabled = isSlipNoRequired &&
                                    isLicencePlateValid &&
                                    (branch != null ||
                                            creditCard != null);
                            break;
                        default:
                            break;
                    }
                    break;
                case VEHICLE_TAX:
                    switch (selectedQueryMode) {
                        case LICENSE_PLATE:
                            // Plate mode for vehicle tax queries by period, so the period row is
                            // shown alongside the plate.
                            taxQueryType = MotorcycleTaxQueryType.Period;

                            licensePlateView.setVisibility(View.VISIBLE);
                            periodRow.setVisibility(View.VISIBLE);

                            isLicencePlateValid = !licensePlateView.getPlateNo().getPlateNo1().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo2().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo3().isEmpty();

                            isPeriodRequired = !periodYear.isEmpty();
                            // Card payment is unusable without a card or while installments are offered but none is picked
                            isItemRequired = creditCard != null && selectedItems.size() > 0;
                            // isItemNeeded is true either when installments exist for a card but
                            // none is picked, or when no card is set. Either way submission then
                            // also needs a branch. For example, a card with three offered
                            // installments and itemIndex -1 passes only if branch is non-null;
                            // once an installment is chosen it passes on the card alone.
                            if (isItemRequired)
                                isItemNeeded = itemIndex < 0;
                            else
                                isItemNeeded = creditCard == null;

                            // A card with an empty installment list gives isItemNeeded false, so
                            // the card alone satisfies both funding clauses.
                            isSubmitEnabled = isLicencePlateValid &&
                                    isPeriodRequired &&
                                    (branch != null ||
                                            creditCard != null) &&
                                    (!isItemNeeded || branch != null);
                            break;
                        case VOUCHER_NO:
                            taxQueryType = MotorcycleTaxQueryType.SlipNo;

                            licensePlateView.setVisibility(View.VISIBLE);
                            slipNoRow.setVisibility(View.VISIBLE);

                            isLicencePlateValid = !licensePlateView.getPlateNo().getPlateNo1().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo2().isEmpty() &&
                                    !licensePlateView.getPlateNo().getPlateNo3().isEmpty();

                            isSlipNoRequired = !slipNo.isEmpty();

                            isItemRequired = creditCard != null && selectedItems.size() > 0;
                            if (isItemRequired)
                                isItemNeeded = itemIndex < 0;
                            else
                                isItemNeeded = creditCard == null;

                            isSubmitEnabled = isSlipNoRequired &&
                                    isLicencePlateValid &&
                                    (branch != null ||
                                            creditCard != null) &&
                                    (!isItemNeeded || branch != null);
                            break;
                        default:
                            break;
                    }

                    // The item row is shown only when installments exist for a card; otherwise any
                    // earlier installment choice is dropped.
                    if (creditCard != null && selectedItems.size() > 0) {
                        itemRow.setVisibility(View.VISIBLE);
                    } else {
                        itemRow.setVisibility(View.GONE);
                        // This reset happens after isSubmitEnabled was computed, so it does not
                        // change the result of the current call.
                        itemIndex = -1;
                        selectedItem = null;
                        selectedItemText.setText("");
                    }
                    break;
            }
        }

        // A single place sets the button state, so every path above, including no type or mode
        // chosen, ends in an explicit enable or disable.
        if (isSubmitEnabled) {
            sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        } else {
            sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        }
    }
}
