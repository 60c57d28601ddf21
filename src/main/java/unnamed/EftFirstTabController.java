package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.List;

/**
 * The older EFT screen's first tab (missing class, written from EftActivity): an inner pager
 * whose first page is the transfer form (EftTransferForm) and whose second the confirm step; the
 * activity's back press returns the pager to the form.
 */
public final class EftFirstTabController extends BaseFragment {
    public TabNavigationListener listener;
    public boolean fromFavourite;
    public boolean fromInnerMenu;
    public TransactionDetail transactionDetail;
    public EftTransferForm transferForm = new EftTransferForm();
    ConfirmPage confirmPage = new ConfirmPage();
    public NonSwipeableViewPager pager;

    public EftFirstTabController() {
        transferForm.controller = this;
        confirmPage.controller = this;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_eft_first_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eft_first_tab, container, false);
        pager = (NonSwipeableViewPager) view.findViewById(R.id.eft_first_tab_pager);
        pager.setPagingEnabled(false);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? transferForm : confirmPage;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        return view;
    }

    /** A recreation restores the pages as new instances: they take the place of this one's. */
    @Override
    public void onAttachFragment(Fragment child) {
        super.onAttachFragment(child);
        if (child instanceof EftTransferForm) {
            transferForm = (EftTransferForm) child;
            transferForm.controller = this;
        } else if (child instanceof ConfirmPage) {
            confirmPage = (ConfirmPage) child;
            confirmPage.controller = this;
        }
    }

    /** The confirm answer is not kept over a recreation, so the form is shown again to confirm anew. */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) pager.setCurrentItem(0, false);
    }

    public TransactionType getTransactionType() {
        return transferForm.transactionType;
    }

    /** Shows the confirm step with the confirm answer's rows; approve hands on to the form. */
    void showConfirmation(List<String[]> rows) {
        confirmPage.rows = rows;
        confirmPage.bind();
        if (listener != null) listener.hideTabStrip();
        pager.setCurrentItem(1);
    }

    /** The confirm step: a label and a value a row, and the approve button. */
    public static final class ConfirmPage extends BaseFragment {
        EftFirstTabController controller;
        List<String[]> rows = new ArrayList<>();
        private LinearLayout rowsLayout;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_eft_confirm, container, false);
            rowsLayout = (LinearLayout) view.findViewById(R.id.eft_confirm_rows);
            view.findViewById(R.id.eft_confirm_approve).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.transferForm.execute();
                }
            });
            bind();
            return view;
        }

        void bind() {
            if (rowsLayout == null) return;
            rowsLayout.removeAllViews();
            for (String[] row : rows) {
                TextView text = new TextView(rowsLayout.getContext());
                text.setText(row[0] + ": " + row[1]);
                rowsLayout.addView(text);
            }
        }
    }
}
