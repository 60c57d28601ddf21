/*
 * Shows the bills from a bill list response, lets the user pick one bill and a paying account or
 * card, and hands a copy of the chosen bill to the host activity. The host pushes data in through
 * setBillList, selectAccount and selectCard. Bills are sorted by last payment date and turned into
 * adapter rows, and a posted runnable then highlights a default row. The fields selectedIndex and
 * selectedBill are shared by the row click listener, onViewCreated and setupBillList. The continue
 * button's state comes from refreshButtonState, and pressing it clones the bill, puts in the typed
 * amount when editable, and calls onBillSelected.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.fat.Bill;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public class BillPaymentFragment extends BaseFragment implements SectionButtonsView.OnSectionButtonsListener {

    private static final String TAG = "bxi";

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach, so
     * sendSelectedBill checks it for null before calling.
     */
    private OnBillSelectedListener billSelectedListener;

    /**
     * Receives the bill when the user continues; the bill passed is a clone and is null if cloning
     * failed.
     */
    public interface OnBillSelectedListener {
        void onBillSelected(Bill bill);
    }

    private SectionButtonsView sectionButtons;

    /**
     * The host as Refreshable; both the account and card click listeners call onRefresh on it
     * without a null check, so the host context must implement Refreshable.
     */
    private Refreshable actionListener;

    private RelativeLayout accountContainer;
    private RelativeLayout cardContainer;

    private AccountItemView accountItemView;
    private ListView billListView;
    private CheckBox fullAmountCheckBox;
    private LinearLayout amountLayout;
    private LinearLayout infoLayout;
    private AmountView amountView;
    private TextView headerText;
    private TextView accountLabel;
    private TextView cardBrandText;
    private TextView cardNumberText;
    private TextView cardTypeLabel;
    private TextView cardPrincipleText;
    private TextView limitText;
    private TextView currencyText;
    private TextView cardHolderText;
    private TextView cardTypeText;
    private ImageView accountIconView;
    private ImageView cardIconView;

    private View amountSection;
    private View otherSection;
    public LinearLayout headerLayout;

    /**
     * Account and card are kept mutually exclusive: selectCard always clears the account, and
     * selectAccount clears the card only when given a non-null item.
     */
    private AccountListItem selectedAccount;
    private CardModel selectedCard;
    /**
     * Public and set from outside; copied into every bill row built by buildBillItems.
     */
    public String accountNumber;

    /**
     * Points at an element of bills; it is set by a row click, by the posted selection runnables,
     * and to the first sorted bill in buildBillItems.
     */
    private Bill selectedBill;

    private GetBillListResponse billListResponse;
    private List<Bill> bills;
    /**
     * Turkish grouping and decimal separators, so 1234.5 is shown as "1.234,5".
     */
    private NumberFormat amountFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));

    private BillListAdapter billAdapter;

    /**
     * Read from key_recorded; when true and no account is chosen yet, updateAccountView takes the
     * account held by the activity.
     */
    private boolean recordedFlag;

    /**
     * -1 means no row chosen yet; setupBillList resets it to 0 when it is -1 or past the end of
     * the list.
     */
    private int selectedIndex = -1;
    /**
     * When null, buildBillItems leaves the amount and other sections as laid out, and
     * refreshButtonState does nothing.
     */
    private Boolean amountEditable = false;
    /**
     * These are unboxed in the view methods and refreshButtonState, so they must be non-null by
     * then, either set directly or filled from arguments in onCreate.
     */
    public Boolean fromFavorites;
    private Boolean fromInnerMenu;

    /**
     * Only key_recorded is stored, so onCreate reads the favorites and inner-menu keys as false
     * unless those fields were already set.
     */
    public static BillPaymentFragment newInstance(boolean recorded) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_recorded", recorded);
        BillPaymentFragment fragment = new BillPaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.recordedFlag = arguments.getBoolean("key_recorded", false);
            // Fills the flag from arguments only when it is still null, so a value set on the
            // instance before onCreate is kept.
            if (this.fromFavorites == null) {
                this.fromFavorites = arguments.getBoolean("key_from_fav", false);
            }
            if (this.fromInnerMenu == null) {
                this.fromInnerMenu = arguments.getBoolean("key_from_innermenu", false);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Nothing below is wired unless authorized and inflated, which leaves the view fields
        // null; updateAccountView guards on accountContainer for this reason.
        if (isAuthorized() && view != null) {
            this.headerText = view.findViewById(R.id.text_header);
            this.headerLayout = view.findViewById(R.id.bill_type_label);
            if (this.fromInnerMenu) {
                this.headerLayout.setVisibility(View.GONE);
            }
            this.amountLayout = view.findViewById(R.id.layout_amount);
            this.infoLayout = view.findViewById(R.id.lay_info);
            this.amountView = view.findViewById(R.id.amount_view);
            this.amountSection = view.findViewById(R.id.amount_layout_section);
            this.fullAmountCheckBox = view.findViewById(R.id.check_box_full_amount);
            this.fullAmountCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With no bill or no bill amount, the checkbox just clears and unlocks the
                    // amount input, whether it is checked or not.
                    if (BillPaymentFragment.this.selectedBill == null || BillPaymentFragment.this.selectedBill.getAmount() == null) {
                        BillPaymentFragment.this.amountView.setAmount("");
                        BillPaymentFragment.this.amountView.setEnabled(true);
                        BillPaymentFragment.this.amountView.getEtAmountDecimal().setEnabled(true);
                        BillPaymentFragment.this.amountView.getEtAmountFraction().setEnabled(true);
                    } else if (BillPaymentFragment.this.fullAmountCheckBox.isChecked()) {
                        // A bill amount of 0.0 or less can't be paid in full: the toast is shown,
                        // the box is unchecked and the input is left editable.
                        if (BillPaymentFragment.this.selectedBill.getAmount().getValue() <= 0.0d) {
                            Toast.makeText(BillPaymentFragment.this.getActivity(), BillPaymentFragment.this.getString(R.string.text_amount_check_error), Toast.LENGTH_LONG).show();
                            BillPaymentFragment.this.fullAmountCheckBox.setChecked(false);
                            BillPaymentFragment.this.amountView.setEnabled(true);
                            BillPaymentFragment.this.amountView.getEtAmountDecimal().setEnabled(true);
                            BillPaymentFragment.this.amountView.getEtAmountFraction().setEnabled(true);
                            return;
                        }
                        // The bill's value fills in with its fraction, so a bill of 123.45
                        // fills in "123" and "45". The fields are then locked so the prefilled
                        // value is what gets sent.
                        BillPaymentFragment.this.amountView.setAmount(String.valueOf(BillPaymentFragment.this.selectedBill.getAmount().getValue()));
                        BillPaymentFragment.this.amountView.setEnabled(false);
                        BillPaymentFragment.this.amountView.getEtAmountDecimal().setEnabled(false);
                        BillPaymentFragment.this.amountView.getEtAmountFraction().setEnabled(false);
                    } else {
                        // Unchecking unlocks both parts of the amount and moves the cursor to the
                        // end of the whole-number part.
                        BillPaymentFragment.this.amountView.setEnabled(true);
                        BillPaymentFragment.this.amountView.getEtAmountDecimal().setEnabled(true);
                        BillPaymentFragment.this.amountView.getEtAmountFraction().setEnabled(true);
                        BillPaymentFragment.this.amountView.getEtAmountDecimal().setSelection(BillPaymentFragment.this.amountView.getEtAmountDecimal().getText().length());
                    }
                }
            });
            this.otherSection = view.findViewById(R.id.other_layout_section);
            this.sectionButtons = view.findViewById(R.id.bottom_buttons);
            this.sectionButtons.setOnSectionButtonsListener(this);
            this.accountItemView = view.findViewById(R.id.account_item_view);
            // The label is looked up inside the account item view, not the fragment root.
            this.accountLabel = this.accountItemView.findViewById(R.id.text_account_label);
            this.accountLabel.setText(getString(R.string.text_payment_account));
            this.accountItemView.setArrowVisible(true);
            this.accountContainer = view.findViewById(R.id.account_item_container);
            this.accountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BillPaymentFragment.this.actionListener.onRefresh();
                }
            });
            this.cardContainer = view.findViewById(R.id.card_item_container);
            // The card row starts hidden; updateCardView shows it once a card is chosen.
            this.cardContainer.setVisibility(View.GONE);
            this.cardContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BillPaymentFragment.this.actionListener.onRefresh();
                }
            });
            this.cardBrandText = view.findViewById(R.id.text_card_brand);
            this.cardNumberText = view.findViewById(R.id.text_card_no);
            this.cardTypeLabel = view.findViewById(R.id.text_card_type_label);
            this.cardPrincipleText = view.findViewById(R.id.text_card_principle);
            this.limitText = view.findViewById(R.id.text_card_limit);
            this.currencyText = view.findViewById(R.id.text_currency);
            this.cardHolderText = view.findViewById(R.id.text_holder);
            this.cardTypeText = view.findViewById(R.id.text_card_type);
            this.accountIconView = view.findViewById(R.id.account_icon_view);
            this.cardIconView = view.findViewById(R.id.card_icon_view);
            this.billListView = view.findViewById(R.id.list_bills);
            this.billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Finds the bill equal to the tapped row's bill; if several bills are equal,
                    // the last one in the list wins. Rows are built in the sorted bills order, so
                    // position also indexes bills.
                    if (parent != null && parent.getItemAtPosition(position) != null) {
                        for (Bill bill : BillPaymentFragment.this.bills) {
                            if (bill.equals(((BillListAdapter.BillRow) parent.getItemAtPosition(position)).bill)) {
                                BillPaymentFragment.this.selectedBill = bill;
                            }
                        }
                        BillPaymentFragment.this.billAdapter.selectItem(position, BillPaymentFragment.this.billListView);
                        BillPaymentFragment.this.selectedIndex = position;
                    }
                }
            });
            this.sectionButtons.setForwardText(getString(R.string.action_continue));
            this.sectionButtons.setPreviousText(getString(R.string.action_cancel));
            // Continue starts disabled; refreshButtonState or the favorites check below enables it
            // later.
            this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
            ViewUtils.setEnabledRecursively(container, true);
            // setBillList may have run before the view existed; in that case the list is built
            // here from the stored response.
            if (this.billListResponse != null) {
                setupBillList();
            }
            // Restores the chosen account after the view is recreated and writes it back to the
            // host activity.
            if (this.selectedAccount != null) {
                this.accountItemView.setAccountItem(this.selectedAccount);
                selectAccount(this.selectedAccount);
                ((PaymentBillActivity) getActivity()).selectedAccount = this.selectedAccount;
            }
            // Favorites opened from the inner menu stay disabled; favorites alone show the
            // FAVORITE state; any other case keeps the disabled state set above.
            if (this.fromFavorites && this.fromInnerMenu) {
                this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
            } else if (this.fromFavorites) {
                this.sectionButtons.setState(SectionButtonsView.ButtonState.FAVORITE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In inner-menu mode the account, card and default row are left untouched.
        if (!this.fromInnerMenu) {
            updateAccountView();
            updateCardView();
            // With bills present and nothing picked, the first bill becomes the default.
            if (this.selectedIndex == -1 && this.bills != null && this.bills.size() > 0) {
                this.selectedIndex = 0;
            }
            if (this.selectedIndex >= 0 && this.billAdapter != null) {
                // Posted so the row is highlighted after the work already queued on the UI thread;
                // selectedBill is set from the same index.
                this.billListView.post(new Runnable() {
                    @Override
                    public final void run() {
                        BillPaymentFragment.this.billAdapter.selectItem(BillPaymentFragment.this.selectedIndex, BillPaymentFragment.this.billListView);
                        BillPaymentFragment.this.selectedBill = BillPaymentFragment.this.bills.get(BillPaymentFragment.this.selectedIndex);
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host missing either interface just leaves that listener null.
            if (context instanceof Refreshable) {
                this.actionListener = (Refreshable) context;
            }
            if (context instanceof OnBillSelectedListener) {
                this.billSelectedListener = (OnBillSelectedListener) context;
            }
        } catch (ClassCastException unused) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callbacks reach a host the fragment is no longer attached to.
        this.actionListener = null;
        this.billSelectedListener = null;
    }

    /**
     * A null item keeps the current selection but still redraws the account view.
     */
    public final void selectAccount(AccountListItem item) {
        if (item != null) {
            this.selectedAccount = item;
            this.selectedCard = null;
        }
        updateAccountView();
    }

    private void updateAccountView() {
        if (isAdded() && this.accountContainer != null) {
            // In the recorded flow, with no account picked here, the account is taken from the
            // activity.
            if (this.selectedAccount == null && this.recordedFlag) {
                this.selectedAccount = ((PaymentBillActivity) getActivity()).selectedAccount;
            }
            if (this.selectedAccount != null) {
                // Showing the account hides the card row, matching the cleared card in
                // selectAccount.
                this.cardContainer.setVisibility(View.GONE);
                this.accountItemView.setVisibility(View.VISIBLE);
                this.accountItemView.setAccountItem(this.selectedAccount);
                this.accountItemView.setIbanVisible(true);
                this.accountItemView.setIconVisible(false);
                refreshButtonState();
            }
        }
    }

    /**
     * The account is cleared even when model is null; updateCardView then does nothing, so the
     * screen keeps its old content until the next update.
     */
    public final void selectCard(CardModel model) {
        this.selectedAccount = null;
        this.selectedCard = model;
        updateCardView();
    }

    private void updateCardView() {
        if (isAdded() && this.selectedCard != null) {
            this.cardContainer.setVisibility(View.VISIBLE);
            this.accountItemView.setVisibility(View.GONE);
            this.accountIconView.setVisibility(View.GONE);
            this.cardIconView.setVisibility(View.VISIBLE);
            if (this.selectedCard != null) {
                this.cardHolderText.setVisibility(View.VISIBLE);
                this.cardBrandText.setText(this.selectedCard.getCardBrand().getBrandName());
                try {
                    // The card number is decrypted through the application's crypt object and then
                    // formatted; on any failure it is logged and the previous text stays.
                    this.cardNumberText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.selectedCard.getCard().getCardNumber())));
                } catch (Exception e) {
                    e.getMessage();
                    ErrorLogger.logInfo();
                }
                // Only credit cards change the type text and hide the type label; other types keep
                // the layout defaults.
                if (this.selectedCard.getCard().getCardType() == CardType.CREDITCARD) {
                    this.cardTypeText.setText(getString(R.string.text_credit_card));
                    this.cardTypeLabel.setVisibility(View.GONE);
                }
                this.cardPrincipleText.setText(this.selectedCard.getCardBrand().getPrincipleName());
                // Available limit is shown with two decimals, next to its currency symbol.
                this.limitText.setText(AmountFormatter2.formatDecimal(this.selectedCard.getAvailableLimit().getValue(), 2));
                this.currencyText.setText(this.selectedCard.getAvailableLimit().getCurrency().getSymbol());
                this.cardHolderText.setText(this.selectedCard.getCardHolder().getFullName());
            }
            refreshButtonState();
        }
    }

    private void refreshButtonState() {
        // Skipped in inner-menu mode or when amountEditable is null. When the amount is editable,
        // continue needs a non-empty amount and an account or card; for example, an empty amount
        // with an account chosen stays DISABLED. Otherwise only an account or card is needed.
        if (!this.fromInnerMenu && this.amountEditable != null) {
            if (this.amountEditable.booleanValue()) {
                if (this.amountView.getAmountString().isEmpty() || (this.selectedAccount == null && this.selectedCard == null)) {
                    this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
                } else {
                    applyButtonState();
                }
            } else if (this.selectedAccount == null && this.selectedCard == null) {
                this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
            } else {
                applyButtonState();
            }
        }
    }

    /**
     * FAVORITE replaces ENABLED when opened from favorites.
     */
    private void applyButtonState() {
        if (this.fromFavorites) {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.FAVORITE);
        } else {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
        }
    }

    // Passes a copy of the selected bill on, with the entered amount when the amount is editable.
    private void sendSelectedBill() {
        // selectedBill must be non-null here. Bill and amount are cloned separately; if the bill
        // clone fails the listener receives null.
        Amount amount = null;
        Bill bill = null;
        try {
            bill = (Bill) this.selectedBill.clone();
        } catch (CloneNotSupportedException e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }
        try {
            amount = this.selectedBill.getAmount().clone();
        } catch (CloneNotSupportedException e2) {
            e2.getMessage();
            ErrorLogger.logInfo();
        }
        // Only the value is replaced, so the bill's currency is kept; when either clone failed,
        // the bill is sent with its original amount.
        if (Boolean.TRUE.equals(this.amountEditable) && amount != null && bill != null) {
            amount.setValue(this.amountView.getAmount());
            bill.setAmount(amount);
        }
        if (this.billSelectedListener != null) {
            this.billSelectedListener.onBillSelected(bill);
        }
    }

    /**
     * Stores the response so onCreateView can build the list later when the fragment is not added
     * yet.
     */
    public final void setBillList(GetBillListResponse response, Boolean amountEditable) {
        this.billListResponse = response;
        this.amountEditable = amountEditable;
        setInfoButtonVisibility(false);
        if (isAdded()) {
            setupBillList();
        }
    }

    private void setupBillList() {
        // buildBillItems also replaces bills, selectedBill and the section visibility, so it needs
        // the views from onCreateView.
        this.billAdapter = new BillListAdapter(getActivity(), buildBillItems(this.billListResponse, this.amountEditable));
        this.billListView.setAdapter(this.billAdapter);
        this.billListView.post(new Runnable() {
            @Override
            public final void run() {
                // With no bills nothing is highlighted and selectedBill keeps its value.
                if (BillPaymentFragment.this.bills.isEmpty()) {
                    return;
                }
                if (BillPaymentFragment.this.selectedIndex == -1) {
                    BillPaymentFragment.this.selectedIndex = 0;
                } else if (BillPaymentFragment.this.selectedIndex >= BillPaymentFragment.this.bills.size()) {
                    BillPaymentFragment.this.selectedIndex = 0;
                }
                BillPaymentFragment.this.billAdapter.selectItem(BillPaymentFragment.this.selectedIndex, BillPaymentFragment.this.billListView);
                BillPaymentFragment.this.selectedBill = BillPaymentFragment.this.bills.get(BillPaymentFragment.this.selectedIndex);
            }
        });
        // refreshButtonState runs before the posted selection, using the first bill that
        // buildBillItems chose.
        refreshButtonState();
        // From favorites with exactly one bill, that bill is sent at once without waiting for
        // continue.
        if (this.fromFavorites && this.bills != null && this.bills.size() == 1) {
            sendSelectedBill();
        }
    }

    @SuppressLint({"SetTextI18n"})
    private ArrayList<BillListAdapter.BillRow> buildBillItems(GetBillListResponse response, Boolean amountEditable) {
        this.amountEditable = amountEditable;
        // The response's own list is sorted in place and kept as bills.
        this.bills = response.getBills();
        ArrayList<BillListAdapter.BillRow> list = new ArrayList<>();
        // Bills with a date come first in ascending order, then those without; for d1 before d2,
        // [none, d2, d1] becomes [d1, d2, none].
        Collections.sort(this.bills, new Comparator<Bill>() {
            @Override
            public final int compare(Bill one, Bill two) {
                if (one.getLastPaymentDate() == null) {
                    return two.getLastPaymentDate() == null ? 0 : 1;
                }
                if (two.getLastPaymentDate() == null) {
                    return -1;
                }
                return one.getLastPaymentDate().compareTo(two.getLastPaymentDate());
            }
        });
        for (Bill next : this.bills) {
            // Each row gets the formatted holder name, the account number, the bill number or "",
            // the amount in Turkish format, the currency symbol or the text_try fallback, the date
            // or "-" when it is null or its year is 0 or less, and an undone icon for delayed
            // bills or a done icon otherwise.
            list.add(new BillListAdapter.BillRow(next, AmountFormatter2.formatName(response.getIdentification().getFullName()), this.accountNumber, next.getDisplayedBillNo() != null ? next.getDisplayedBillNo() : "", this.amountFormat.format(next.getAmount().getValue()), next.getAmount().getCurrency().getSymbol() != null ? next.getAmount().getCurrency().getSymbol() : getString(R.string.text_try), (next.getLastPaymentDate() == null || next.getLastPaymentDate().getYear() <= 0) ? "-" : DateConverter.formatDateDDMMYYYY(next.getLastPaymentDate()), next.getIsDelayed() ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_undone) : ContextCompat.getDrawable(getActivity(), R.drawable.ic_done)));
        }
        // The first bill after sorting is preselected, so continue has a bill even before any tap.
        if (this.bills.size() > 0) {
            this.selectedBill = this.bills.get(0);
        }
        if (amountEditable != null) {
            // An editable amount shows the amount input and info and hides the other section;
            // otherwise the reverse, and the header text is switched to match.
            if (amountEditable) {
                this.amountLayout.setVisibility(View.VISIBLE);
                this.infoLayout.setVisibility(View.VISIBLE);
                this.amountSection.setVisibility(View.VISIBLE);
                this.otherSection.setVisibility(View.GONE);
                this.headerText.setText(getResources().getString(R.string.text_total_amount_msg));
            } else {
                this.amountLayout.setVisibility(View.GONE);
                this.infoLayout.setVisibility(View.GONE);
                this.amountSection.setVisibility(View.GONE);
                this.otherSection.setVisibility(View.VISIBLE);
                this.headerText.setText(getResources().getString(R.string.text_bill_number_select));
            }
        }
        return list;
    }

    @Override
    public final void onForwardClicked() {
        // Clears the activity's back-stack flag before the bill is sent.
        if (getActivity() != null) {
            ((PaymentBillActivity) getActivity()).fromBackStack = false;
        }
        sendSelectedBill();
    }

    @Override
    public final void onPreviousClicked() {
        // Cancel hands the back press to the activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public final void disableEditing() {
        // Marks inner-menu mode, which makes refreshButtonState stop changing the buttons; the
        // flag is set even before the view exists, but the buttons and header change only once it
        // does.
        this.fromInnerMenu = true;
        if (this.sectionButtons != null) {
            this.sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
            if (this.headerLayout != null) {
                this.headerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_bill_pay;
    }
}
