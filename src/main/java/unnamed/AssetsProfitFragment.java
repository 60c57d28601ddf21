/*
 * Shows profit and loss lines for one calendar month, with a picker over the last twelve months
 * and a link that opens account opening. onCreateView binds the views and wires the picker button
 * and link, and onViewCreated builds the months and selects the current one. Choosing another
 * month resets the item list and sort mode, shows progress and asks the host
 * ExpenditureMapActivity for three kinds of assets profits for that range. Filling the list and
 * re-enabling the button are not done in this class; its public fields expose those views. The
 * host must be a BaseActivity and an ExpenditureMapActivity, as the casts are unchecked.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.networking.model.common.AssetsProfitsTypeEnum;
import com.dorvevel.networking.model.common.DateRange;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class AssetsProfitFragment extends BaseFragment {

    public RelativeLayout relativeLayout;
    public ProgressBar progressBar;
    private LinearLayout contentLayout;
    public LinearLayout filterButton;
    private TextView periodLabel;
    private TextView accountLinkLabel;
    public ListView listView;
    /**
     * Rows for the list; replaced by a new empty list on each month change, so anything still
     * holding the old reference keeps the old rows.
     */
    public ArrayList<ProfitLossAdapter.ProfitLossItem> profitLossItems;
    public LinearLayout bottomButton;
    public UnicaItemView itemView;
    public UnicaOfferModel offerModel;
    public UnicaInteractionPoint interactionPoint;
    /**
     * Set to 3 by the constructor and again on each month change; no other value is assigned in
     * this class.
     */
    public int sortMode;

    private ArrayList<DateRange> periods;
    public DateRange selectedPeriod;
    /**
     * -1 until onViewCreated sets 0, meaning no month has been chosen yet.
     */
    private int selectedPeriodIndex = -1;

    public Boolean loadingFlag = false;

    public Boolean emptyFlag = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_my_page_assets_profit;
    }

    /**
     * The item list and sort mode get values here so they are usable before any view exists.
     */
    public AssetsProfitFragment() {
        super();
        profitLossItems = new ArrayList<>();
        sortMode = 3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Unauthorized or no root view: return unbound, leaving the view fields null.
        if (!this.isAuthorized() || rootView == null) {
            return rootView;
        }

        //##### Initialize all fields in the current view (fragment) #####
        relativeLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        filterButton = (LinearLayout) rootView.findViewById(R.id.date_filter_button);
        // Starts disabled; neither onCreateView nor onViewCreated enables it, so it stays off
        // until the public field is enabled from outside this class.
        filterButton.setEnabled(false);
        filterButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilt on each tap so the picker opens on the current periods and
                        // selected index.
                        SelectableListFragment periodList
                                = SelectableListFragment.newInstance(periods, selectedPeriodIndex,
                                getString(R.string.label_date), true);
                        periodList.selectionListener = new DropSideAdapter.DropSideListener() {
                            @Override
                            public void onDropSideListItemSelected(Object o) {

                                // The picker returns the chosen position as an Integer, an index
                                // into periods.
                                int i = (Integer) o;

                                // Same month again: close the picker and keep the shown data; no
                                // requests go out.
                                if (selectedPeriodIndex == i) {
                                    ((BaseActivity) getActivity()).closeDropSideView();
                                    return;
                                }
                                // Loading state: progress shown, list and bottom button hidden
                                // before the new data is asked for.
                                progressBar.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                bottomButton.setVisibility(View.GONE);

                                //요놈과 요놈은 사용자의 선택을 지우기위해 clear시킴.
                                profitLossItems = new ArrayList<ProfitLossAdapter.ProfitLossItem>();
                                sortMode = 3;

                                // Disabled so no second month change can start while the three
                                // requests are pending.
                                filterButton.setEnabled(false);

                                // Index, selection and label change before the requests, so
                                // selectedPeriod already holds the range the replies belong to.
                                selectedPeriod = periods.get(i);
                                selectedPeriodIndex = i;
                                // After the label update the picker closes and the host is asked
                                // for the Bonus, OrangeAccount and Bill_Bond profits of the same
                                // range, one request each, in that order.
                                periodLabel.setText(selectedPeriod.toString());
                                ((BaseActivity) getActivity()).closeDropSideView();
                                ((ExpenditureMapActivity) getActivity()).requestAssetsProfits(AssetsProfitsTypeEnum.Bonus, selectedPeriod);
                                ((ExpenditureMapActivity) getActivity()).requestAssetsProfits(AssetsProfitsTypeEnum.OrangeAccount, selectedPeriod);
                                ((ExpenditureMapActivity) getActivity()).requestAssetsProfits(AssetsProfitsTypeEnum.Bill_Bond, selectedPeriod);


                            }
                        };
                        ((BaseActivity) getActivity()).createDropSideView(periodList, true);
                    }
                });

        // Bound after the click handler; the handler reads bottomButton, listView and periodLabel
        // only on tap.
        bottomButton = (LinearLayout) rootView.findViewById(R.id.bottom_button);
        periodLabel = (TextView) rootView.findViewById(R.id.header_label);
        accountLinkLabel = (TextView) rootView.findViewById(R.id.account_link_label);
        accountLinkLabel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens NewAccountActivity with the boolean extra
                        // EXTRA_REDIRECT_TO_EORANGE set to true.
                        Intent intent = new Intent(getActivity(), NewAccountActivity.class);
                        intent.putExtra("EXTRA_REDIRECT_TO_EORANGE", true);
                        startActivity(intent);
                    }
                }
        );
        listView = (ListView) rootView.findViewById(R.id.list_view);
        itemView = (UnicaItemView) rootView.findViewById(R.id.unica_item_view);
        // An offer is applied only if it was set before the view is built.
        if (offerModel != null) {
            itemView.setOffer(offerModel, interactionPoint);
        }
        //##### init end #####


        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Build the last twelve calendar months as selectable periods
        if (getActivity() != null) {

            periods = new ArrayList<DateRange>();
            // Twelve ranges, index 0 the current month and each next one a month earlier, each
            // from a fresh Calendar taken now.
            for (int i = 0; i <= 11; i++) {
                DateRange dateRange = new DateRange();
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -i);
                // Day 1 is set after moving back, since on a 31st the add first clamps to the
                // earlier month's last day.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                Date firstDate = calendar.getTime();
                // End is the month's last day by getActualMaximum, with the current time of day
                // kept on both ends.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date secondDate = calendar.getTime();
                dateRange.setStartingDate(firstDate);
                dateRange.setEndingDate(secondDate);
                periods.add(dateRange);
            }
            // Selects the current month and shows its label; the filter button is left disabled
            // here.
            selectedPeriod = periods.get(0);
            selectedPeriodIndex = 0;
            periodLabel.setText(selectedPeriod.toString());
        }
    }

}
