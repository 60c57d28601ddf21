/*
 * Shows a list of loan summaries and opens a detail screen for the tapped one. The list can arrive
 * before or after the view exists, so both onViewCreated and setLoanSummaries go through
 * updateAdapter, which binds a new adapter only once the fragment is added and the list is
 * non-empty.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.activity.payment.loan.detail.LoanDetailActivity;
import com.dorvevel.ingmobil.common.ui.NonScrollableListView;
import com.dorvevel.networking.model.common.LoanSummary;

import java.util.List;

public final class LoanDetailListFragment extends BaseFragment {

    private NonScrollableListView listView;

    private List<LoanSummary> loanSummaries;
    private LoanSummaryAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (NonScrollableListView) view.findViewById(R.id.listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes straight into loanSummaries, the same list handed
                // to the adapter, so rows and items line up.
                startActivity(LoanDetailActivity.createIntent(getContext(), loanSummaries.get(i)));
            }
        });

        updateAdapter();
    }

    public void setLoanSummaries(List<LoanSummary> loanSummaries) {
        this.loanSummaries = loanSummaries;
        updateAdapter();
    }

    private void updateAdapter() {
        // A null or empty list leaves any earlier adapter in place rather than clearing the list.
        if (isAdded() && loanSummaries != null && loanSummaries.size() > 0) {
            adapter = new LoanSummaryAdapter(getContext(), loanSummaries);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_loandetail_list;
    }
}
