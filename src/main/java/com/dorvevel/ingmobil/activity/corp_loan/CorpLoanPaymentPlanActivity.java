/*
 * Shows a corporate loan's repayment plan as two side-by-side lists: a narrow column of
 * installment numbers and the plan rows, which are kept scrolled together. onCreate reads the
 * response from the intent and picks one of its two item lists. It fills the plan list with that
 * list and builds one number string per item for the number column. Two scroll listeners then copy
 * each list's position to the other. The two flags stop a list that the user is dragging from
 * being pushed back by the copy it triggers.
 */
package com.dorvevel.ingmobil.activity.corp_loan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.CorporateCreditPaymentPlanListItem;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.CorporateCreditPaymentPlanListAdapter;
import unnamed.ViewUtils;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CorpLoanPaymentPlanActivity extends BaseActivity {

    private ListView numberListView;
    private ListView planListView;

    private GetCorporateCreditPaymentPlanResponse paymentPlanResponse;
    private ArrayAdapter<String> numberAdapter;

    /**
     * Backing list of the number adapter, rebuilt in onCreate so that index i holds the getNo() of
     * plan item i; both lists therefore have the same length, which position syncing relies on.
     */
    private ArrayList<String> numbers = new ArrayList<String>();

    /**
     * Each flag is false while its own list is being touch-scrolled and true once that list
     * returns to idle; the other list's onScroll checks it before mirroring.
     */
    boolean planListScrolling = true;
    boolean numberListScrolling = true;

    @Override
    public int getContentView() {
        return R.layout.activity_loan_repayment_plan;
    }

    @Override
    public void initViews() {
        numberListView = (ListView) findViewById(R.id.numberList);
        planListView = (ListView) findViewById(R.id.planList);
    }

    /**
     * Binds each installment number as a row of the number column; it passes resource 0 to the
     * superclass because getView inflates its own layout.
     */
    public final class NumberListAdapter extends ArrayAdapter<String> {
        public NumberListAdapter(Context context, ArrayList<String> numbersList) {
            super(context, 0, numbersList);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            String number = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // The layout's root view must be a TextView, since the row is cast straight to one
                // below; recycled rows skip inflation and are only rebound.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_loan_repayment_plan_number, parent, false);
            }

            // Lookup view for data population
            TextView numberTextView = (TextView) convertView;
            // Populate the data into the template view using the data object
            numberTextView.setText(number);
            // Return the completed view to render on screen
            ViewUtils.setEnabledRecursively(convertView, true);
            return convertView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops at once if the response extra is absent, since every list built below depends on
        // it.
        if (!getIntent().getExtras().containsKey("EXTRA_CORP_LOAN_PAYMENT_PLAN_MODEL")) {
            throw new RuntimeException("GetCorporateCreditPaymentPlanResponse must be providedwith EXTRA_CORP_LOAN_PAYMENT_PLAN_MODEL field in intent.");
        }
        paymentPlanResponse = (GetCorporateCreditPaymentPlanResponse) getIntent().getExtras().get("EXTRA_CORP_LOAN_PAYMENT_PLAN_MODEL");
        // Chooses which item list feeds the first adapter below; it defaults to false when the
        // extra is missing.
        boolean fromObizz = getIntent().getBooleanExtra("FROM_OBIZZ", false);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                CorpLoanPaymentPlanActivity.this.finish();
                // Runs after finish so that the closing screen slides out downward instead of
                // using the default transition.
                overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });
        paymentPlanResponse = (GetCorporateCreditPaymentPlanResponse) getIntent().getExtras().get("EXTRA_CORP_LOAN_PAYMENT_PLAN_MODEL");
        CorporateCreditPaymentPlanListAdapter adapter = new CorporateCreditPaymentPlanListAdapter(this, fromObizz ? paymentPlanResponse.getCorporateCreditPaymentPlanList() : paymentPlanResponse.getCorporateCreditPaymentPlanListItems());
        planListView.setAdapter(adapter);

        List<CorporateCreditPaymentPlanListItem> list;

        // Prefers the items list and falls back to the plan list only when it is null; whichever
        // is chosen must be non-null, because the loop below iterates over it.
        List<CorporateCreditPaymentPlanListItem> listforDOViz = paymentPlanResponse.getCorporateCreditPaymentPlanListItems();
        if (listforDOViz != null) {
            list = listforDOViz;
        } else {
            list = paymentPlanResponse.getCorporateCreditPaymentPlanList();
        }

        planListView.setAdapter(new CorporateCreditPaymentPlanListAdapter(this, list));
        // Cleared before refilling so that the number column holds exactly one entry per plan
        // item, e.g. items numbered 1, 2 and 3 give the strings "1", "2" and "3".
        numbers.clear();

        for (CorporateCreditPaymentPlanListItem i : list) {
            numbers.add(String.valueOf(i.getNo()));
        }

        numberAdapter = new NumberListAdapter(this, numbers);
        numberListView.setAdapter(numberAdapter);

        planListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top child's offset gives the partial scroll of the first row; with no
                // children yet there is nothing to align.
                View v = view.getChildAt(0);
                // Skipped while the number list is being dragged, so the plan list scroll caused
                // by that drag is not mirrored back onto it.
                if (v == null || !numberListScrolling) {
                    return;
                }

                // Puts the same row index at the same pixel offset, e.g. first visible row 4 with
                // its top at -18 px moves the number list to row 4 at -18 px.
                numberListView.setSelectionFromTop(firstVisibleItem, v.getTop());
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger drag clears the flag and only idle sets it again; a fling leaves
                // it as it was.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    planListScrolling = false;
                } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    planListScrolling = true;
                }
            }
        });

        numberListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View v = view.getChildAt(0);
                // Mirror of the plan list's listener: it is ignored while the plan list is being
                // dragged, so the two listeners do not feed each other.
                if (v == null || !planListScrolling) {
                    return;
                }

                planListView.setSelectionFromTop(firstVisibleItem, v.getTop());
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    numberListScrolling = false;
                } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    numberListScrolling = true;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
