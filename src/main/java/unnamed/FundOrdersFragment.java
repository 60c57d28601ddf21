/*
 * Screen showing the fund orders. It creates the presenter in onCreate. Once the view exists and
 * the user is authorized, it wires the list to the presenter's adapter, gives the list view to the
 * presenter and starts the first fetch. The presenter then calls showContent, showEmptyState and
 * the waiting dialog methods to switch between the list, the empty text and the progress bar.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.ProgressBar;

public final class FundOrdersFragment extends BaseFragment implements FundOrdersView {
	private ListView listView;
	private TextView emptyView;
	private ProgressBar progressBar;
	private FundOrderPresenter presenter;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.presenter = new FundOrderPresenter(this);
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Views are looked up, and the fetch started, only when the user is authorized.
		if (isAuthorized()) {
			this.listView = (ListView) view.findViewById(android.R.id.list);
			this.emptyView = (TextView) view.findViewById(android.R.id.empty);
			this.progressBar = (ProgressBar) view.findViewById(R.id.waiting_progress_bar);
			this.listView.setAdapter(this.presenter.adapter);
			this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}

				@Override
				public final void onScrollStateChanged(AbsListView absListView, int i) {
					// Any open swipe rows close as soon as the user starts dragging the list.
					if (i == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
						FundOrdersFragment.this.presenter.resetSwipeLayouts(FundOrdersFragment.this.listView);
					}
				}
			});
			this.emptyView.setText(R.string.common_31);
			// The presenter needs the list view to close swipe rows after a load, so it is set
			// before the fetch starts.
			this.presenter.listView = this.listView;
			FundOrderPresenter fundOrderPresenter = this.presenter;
			fundOrderPresenter.orderService.fetchFundOrders(fundOrderPresenter);
		}
	}

	@Override
	public final void showContent() {
		this.listView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
	}

	@Override
	public final void showEmptyState() {
		this.listView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public final int getContentView() {
		return R.layout.fragment_fund_orders;
	}

	@Override
	public final void showWaitingDialog() {
		// isAdded skips the update when the fragment is no longer attached to its activity, which
		// can happen if a response arrives late.
		if (isAdded()) {
			this.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void dismissWaitingDialog() {
		if (isAdded()) {
			this.progressBar.setVisibility(View.GONE);
		}
	}
}
