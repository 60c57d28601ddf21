/*
 * Shows a table of MKK commission rates as two ListViews side by side. The left list holds only
 * the process type of each item, and the right list holds the full commission rows. The two lists
 * share scroll position through a pair of flags, so that the list the user drags moves the other
 * one, and the programmatic scroll does not echo back. The data comes from MkkCommissionPresenter,
 * which calls onMkkCommissionsLoaded, and that method fills both lists in the same order.
 */
package com.dorvevel.ingmobil.activity.investments.fund.utils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.fon.MKKCommissionListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.CommissionListAdapter;
import unnamed.MkkCommissionListListener;
import unnamed.MkkCommissionPresenter;

public class MKKRatesActivity extends BaseActivity implements MkkCommissionListListener, Serializable {

    MkkCommissionPresenter presenter;
    ArrayList<String> processTypes;
    ArrayList<MKKCommissionListItem> commissionItems;
    /**
     * Being transient, the ListViews are skipped when the activity is serialized as Java
     * Serializable. The non-transient fields, such as the presenter and adapters, are not skipped.
     */
    transient ListView rateNamesList;
    transient ListView commissionList;
    CommissionListAdapter commissionAdapter;
    ArrayAdapter<String> processTypeAdapter;

    /**
     * Each flag is true while its list is not being dragged by the user. scrollSyncLeft belongs to
     * the right-hand commission list, and scrollSyncRight belongs to the left-hand names list.
     */
    boolean scrollSyncLeft  = true;
    boolean scrollSyncRight = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getString(R.string.mkk_commission_rates_title));
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is applied on every resume, so the orientation follows the user's setting again
        // each time the screen comes back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_mkkrates;
    }

    @Override
    public void initViews() {

        rateNamesList = (ListView) findViewById(R.id.mkkRatesList);
        commissionList = (ListView) findViewById(R.id.mkkCommissionList);

        final TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(this.getTitle());
        final TextView processType = (TextView) findViewById(R.id.mkk_rate_process_column);
        processType.setText(getString(R.string.mkk_commission_process_type));
        final TextView transactionType = (TextView) findViewById(R.id.mkk_rate_transaction_type_column);
        transactionType.setText(getString(R.string.mkk_commission_transaction_type));
        final TextView customerType = (TextView) findViewById(R.id.mkk_rate_customer_type_column);
        customerType.setText(getString(R.string.mkk_commission_customer_type));
        final TextView bankCommission = (TextView) findViewById(R.id.mkk_rate_bank_commission_column);
        bankCommission.setText(getString(R.string.mkk_commission_bank_commission));
        final TextView investorCommission = (TextView) findViewById(R.id.mkk_rate_investor_commission_column);
        investorCommission.setText(getString(R.string.mkk_commission_investor_commission));
        final TextView mkkCommission = (TextView) findViewById(R.id.mkk_rate_mkk_commission_column);
        mkkCommission.setText(getString(R.string.mkk_commission_mkk_commission));

        ImageView ivCloseButton = (ImageView) findViewById(R.id.ib_close);
        ivCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each adapter is built on one of these lists, so adding to a list and calling
        // notifyDataSetChanged is enough to refresh it.
        processTypes = new ArrayList<String>();
        commissionItems = new ArrayList<MKKCommissionListItem>();
        commissionAdapter = new CommissionListAdapter(this,commissionItems);
        processTypeAdapter = new ArrayAdapter<>(this, R.layout.mkk_commission_item, processTypes);
        commissionList.setAdapter(commissionAdapter);
        rateNamesList.setAdapter(processTypeAdapter);
        // Keep both lists scrolled together; the list being touched drives the other one
        commissionList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A drag that starts on the commission list clears scrollSyncLeft. While the names
                // list is then being moved from code, its own onScroll does not push back, which
                // breaks the feedback loop. The flag is set again once scrolling goes idle.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ){
                    scrollSyncLeft = false;
                }
                else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    scrollSyncLeft = true;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top of the first visible child gives the pixel offset of the partly scrolled
                // row. If no rows are laid out yet, it is null and nothing is synced.
                View v = view.getChildAt(0);
                if (v != null && scrollSyncRight) {
                    // For example, if item 3 is first here and its top is at -20 px, the names
                    // list is positioned with item 3 at -20 px as well, so matching rows line up.
                    rateNamesList.setSelectionFromTop(firstVisibleItem, v.getTop());
                }
            }
        });
        rateNamesList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This is the same scheme in the other direction. Dragging the names list clears
                // scrollSyncRight, so the commission list does not drive it back.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ){
                    scrollSyncRight = false;
                }
                else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    scrollSyncRight = true;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View v = view.getChildAt(0);
                // The names list drives the commission list only while the commission list itself
                // is not being dragged.
                if (v != null && scrollSyncLeft) {
                    commissionList.setSelectionFromTop(firstVisibleItem, v.getTop());
                }
            }
        });

        presenter = new MkkCommissionPresenter(this);
        // The fetch starts only after both adapters and scroll listeners are in place, so the
        // callback can add rows straight away.
        presenter.fetchMkkCommissionList();
    }

    @Override
    public void onMkkCommissionsLoaded(List<MKKCommissionListItem> mkkCommissionListItems) {
        // Each item is added to both lists in the same pass, which keeps row i of the names list
        // matched to row i of the commission list. A second callback would append to the rows
        // already there. An empty result adds nothing, but the adapters are still notified.
        for (MKKCommissionListItem item : mkkCommissionListItems) {
            processTypes.add(item.getProcessType());
            commissionItems.add(item);
        }
        processTypeAdapter.notifyDataSetChanged();
        commissionAdapter.notifyDataSetChanged();
    }
}
