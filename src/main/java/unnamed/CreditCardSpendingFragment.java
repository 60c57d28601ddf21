/*
 * Shows credit card spending for a statement as a pie chart and a list of top merchants, with a
 * statement picker in the list header. onCreateView binds the views and wires the clicks, then
 * onViewCreated asks the host ExpenditureMapActivity's presenter for the full card list;
 * statementPeriods, selectedCard, the pie and the list are filled outside this class through its
 * public fields. Picking another statement asks the host to load top merchants for that period and
 * card. Tapping a merchant row passes the statement, card and sector to the host through
 * OnStatementSelectedListener, which the host must implement.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.PieView;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.MerchantSector;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.card.GetAllCardListRequest;

import java.util.ArrayList;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class CreditCardSpendingFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores statementNo for onCreateView to read.
     */
    private static final String EXTRA_STATEMENT_NO = "extra_statement_no";

    public LinearLayout topLayout;
    private View footerView;
    public TextView cardNameView;
    public View headerView;
    public TextView totalView;
    public PieView pieView;
    public ListView listView;
    public ProgressBar progressBar;
    public ArrayList<TopMerchantAdapter.MerchantItem> spendingItems;
    public LinearLayout bottomLayout;
    private ScrollView scrollView;
    public LinearLayout premiumLayout;

    /**
     * Picker rows; selectedCardIndex is the index into this list of the shown statement.
     */
    public ArrayList<StatementPeriodWrapper> statementPeriods;
    /**
     * -1 means no statement chosen yet, so the first pick of any row triggers a load.
     */
    public int selectedCardIndex = -1;
    public int statementNo;
    public Card selectedCard = null;
    public StatementPeriodWrapper selectedStatement;
    /**
     * Set from the host context in onAttach and cleared in onDetach.
     */
    private OnStatementSelectedListener listener;
    public Boolean premiumFlag = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_my_page_credit_card_spending;
    }

    /**
     * The statement number travels in the arguments Bundle, which Android restores when it
     * recreates the fragment.
     */
    public static CreditCardSpendingFragment newInstance(int statementNo) {
        CreditCardSpendingFragment creditCardSpendingFragment = new CreditCardSpendingFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_STATEMENT_NO, statementNo);
        creditCardSpendingFragment.setArguments(args);
        return creditCardSpendingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The card list request goes out only with a host activity, and after the views are bound,
        // since onViewCreated follows onCreateView.
        if ((getActivity() != null)) {
            ExpenditureMapActivity activity = (ExpenditureMapActivity) getActivity();
            CardListTransactionType transactionType = CardListTransactionType.Undefined;
            // Without a presenter no request is sent and the screen stays in its initial state.
            if (activity.presenter != null) {
                CardStatementPresenter presenter = activity.presenter;
                CardSpendingMapApi interactor = presenter.spendingMapApi;
                // onBeforeRequest runs before send, and onAfterRequest runs here only if building
                // or sending throws; replies reach the callback through the success or error
                // listener, both sharing the interactor.
                AllCardListCallback callback = new AllCardsCallback(presenter);
                GetAllCardListRequest request = new GetAllCardListRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setTransactionType(transactionType);
                try {
                    callback.onBeforeRequest();
                    INGApplication.getInstance().apiClient.send(request,
                            new CardListSuccessListener(interactor, callback),
                            new CardListErrorListener(interactor, callback));
                } catch (Exception e) {
                    callback.onAfterRequest();
                }
            }
        }
        // Runs even without a host activity, recording the screen under a fixed state name.
        this.trackAdobeState("harcamaharitam");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (!this.isAuthorized() || rootView == null) {
            return rootView;
        }

        //##### Initialize all fields in the current view (fragment) #####
        if (getArguments() != null && getArguments().containsKey(EXTRA_STATEMENT_NO)) {
            statementNo = getArguments().getInt(EXTRA_STATEMENT_NO);
        }
        topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        premiumLayout = (LinearLayout) rootView.findViewById(R.id.premium_layout);
        premiumLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outside the Turkish locale the premium banner does nothing when tapped.
                        if (!LocaleUtils.isTurkish()) {
                            return;
                        }
                        startActivity(HybridActivity.newIntentPegasusPremium(getActivity()));
                    }
                });
        totalView = (TextView) rootView.findViewById(R.id.total_amount);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position counts the header row, and getItemAtPosition goes through the
                        // header-aware adapter, so it returns the matching merchant; the header
                        // was added as not selectable, so taps on it do not reach here.
                        listener.onStatementSelected(
                                selectedStatement,
                                selectedCard,
                                ((TopMerchantAdapter.MerchantItem) listView.getItemAtPosition(position)).sector);
                    }
                }
        );

        // Inflated with listView as parent only for layout parameters, without attaching;
        // addHeaderView below places it above the merchant rows.
        footerView = inflater.inflate(R.layout.list_footer_cc_spending, listView, false);
        // Every view in the header starts disabled, including the statement picker button.
        ViewUtils.setEnabledRecursively(footerView, false);
        bottomLayout = (LinearLayout) footerView.findViewById(R.id.date_filter_button);
        bottomLayout.setEnabled(false);
        bottomLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens on selectedCardIndex, so the shown statement is preselected.
                        SelectableListFragment periodList
                                = SelectableListFragment.newInstance(statementPeriods, selectedCardIndex,
                                getResources().getString(R.string.label_bill_char_select_cut_off_date), true);
                        periodList.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object o) {


                                int i = (Integer) o;

                                // Choosing the shown statement again only closes the picker.
                                if (selectedCardIndex == i) {
                                    ((BaseActivity) getActivity()).closeDropSideView();
                                    return;
                                }
                                // Progress shown and picker disabled until new merchants arrive;
                                // the list itself stays visible meanwhile.
                                progressBar.setVisibility(View.VISIBLE);
                                bottomLayout.setEnabled(false);

                                // Selection and label update before the load, so selectedStatement
                                // matches the data being requested and the row taps that follow.
                                selectedStatement = statementPeriods.get(i);
                                selectedCardIndex = i;
                                cardNameView.setText(selectedStatement.label);
                                ((BaseActivity) getActivity()).closeDropSideView();
                                ExpenditureMapActivity activity = (ExpenditureMapActivity) getActivity();
                                // Loads top merchants for the chosen statement's period and the
                                // current selectedCard.
                                activity.loadTopMerchants(selectedStatement.period, selectedCard);
                            }
                        };
                        ((BaseActivity) getActivity()).createDropSideView(periodList, true);
                    }
                });
        // Bound after the picker handler, which only reads cardNameView on tap.
        cardNameView = (TextView) footerView.findViewById(R.id.header_label);
        pieView = (PieView) footerView.findViewById(R.id.pie_view);
        headerView = footerView.findViewById(R.id.pie_chart_layout);
        // Added as a non-selectable header with no data, so it scrolls with the rows and is
        // skipped by item clicks.
        listView.addHeaderView(footerView, null, false);
        //##### init end #####


        if (!LocaleUtils.isTurkish()) {
            rootView.findViewById(R.id.separator1).setVisibility(View.GONE);
        }
        return rootView;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: a host that does not implement OnStatementSelectedListener throws
        // ClassCastException on attach.
        listener = (OnStatementSelectedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment drops its reference to the detached host.
        listener = null;
    }

    /**
     * Implemented by the host; receives the shown statement, the card and the tapped merchant's
     * sector.
     */
    public interface OnStatementSelectedListener {
        void onStatementSelected(StatementPeriodWrapper selectedItem, Card selectedCard, MerchantSector sector);
    }
}
