/*
 * Base screen for one portfolio tab. Once authorized, it binds its views, chooses the adapter and
 * backend path from its concrete subclass, and posts the list request through the presenter's
 * requester. It then switches between loading, empty and content states as the PortfolioView
 * methods are called. Each request runs onBeforeRequest first; on success it runs onAfterRequest
 * and then the list-loaded callback, and on failure onAfterRequest and then onResponseError. The
 * adapter field is shared by the show methods and by the click listener, which opens a detail
 * screen for the tapped item.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.activity.investments.portfolio.BondDetailActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.FundDetailActivity;
import com.dorvevel.ingmobil.activity.investments.portfolio.RepoDetailActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.fon.FundListItem;
import com.dorvevel.networking.model.mnk.BillAndBondPortfiloItem;
import com.dorvevel.networking.model.mnk.RepoListItem;
import com.dorvevel.networking.model.request.product.GetBillAndBondPortfolioListRequest;
import com.dorvevel.networking.model.request.product.GetFundListRequest;
import com.dorvevel.networking.model.request.product.GetRepoListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetBillAndBondPortfolioListResponse;
import com.dorvevel.networking.model.response.product.GetFundListResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

import java.io.Serializable;
import java.util.List;

public abstract class PortfolioListFragment extends BaseFragment implements PortfolioView {
    /**
     * Holds a BondListAdapter, FundPortfolioListAdapter or RepoListAdapter, chosen in onViewCreated.
     */
    private PortfolioListAdapter adapter;
    /**
     * Footer area that is visible only together with the list.
     */
    private View contentFooter;
    private ListView listView;
    /**
     * Created in onViewCreated; its view and depositRateService fields drive the request.
     */
    private DepositRatePresenter presenter;
    private ProgressBar progressBar;
    private TextView titleView;

    /**
     * String resource shown in titleView, used as the empty-list message and shown again after an
     * error.
     */
    abstract int getHeaderResId();

    public abstract int getTitleResId();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Nothing is bound or requested when the user is not authorized, so every view field stays
        // null; onError checks titleView for that case.
        if (isAuthorized()) {
            this.presenter = new DepositRatePresenter(this);
            // Views are bound before any request starts, because the state methods below
            // dereference these fields without null checks.
            this.titleView = (TextView) view.findViewById(R.id.txt_no_item_message);
            this.progressBar = (ProgressBar) view.findViewById(R.id.small_progress_bar);
            this.listView = (ListView) view.findViewById(R.id.list_view);
            this.contentFooter = view.findViewById(R.id.footers);
            this.titleView.setText(getHeaderResId());
            // The subclass decides both the adapter type and the endpoint. A subclass other than
            // these three gets no adapter and sends no request.
            if (this instanceof BondPortfolioFragment) {
                this.adapter = new BondListAdapter(getActivity());
                DepositRatePresenter depositRatePresenter = this.presenter;
                // The request goes out only when the presenter's view is a PortfolioView.
                if (depositRatePresenter.view instanceof PortfolioView) {
                    GetBillAndBondPortfolioListRequest getBillAndBondPortfolioListRequest = new GetBillAndBondPortfolioListRequest();
                    final PortfolioRequester portfolioRequester = depositRatePresenter.depositRateService;
                    final PortfolioBondListCallback depositRateBondCallback = new PortfolioBondListCallback(depositRatePresenter);
                    // The request carries the session header that the requester captured when it
                    // was created.
                    getBillAndBondPortfolioListRequest.setHeader(portfolioRequester.header);
                    try {
                        // onBeforeRequest runs before the post, and each outcome below (success,
                        // error response or thrown exception) calls onAfterRequest.
                        depositRateBondCallback.onBeforeRequest();
                        ApiService apiService = portfolioRequester.api;
                        // The URL is the API base URL plus /products/bonds, the body is the
                        // request converted to JSON, and the HTTP headers come from the request
                        // header map.
                        apiService.client.postJson(apiService.baseUrl + "/products/bonds", apiService.toJsonObject(getBillAndBondPortfolioListRequest), apiService.headerToMap(getBillAndBondPortfolioListRequest.getHeader()), new JsonResponseHandler() {
                            @Override
                            public final void handleResponse(Object result) {
                                // The result is a CompositionResponse whose inner response is cast
                                // to the bond list type; onAfterRequest runs before the list is
                                // handed on.
                                CompositionResponse compositionResponse = (CompositionResponse) result;
                                depositRateBondCallback.onAfterRequest();
                                depositRateBondCallback.onBondListLoaded((GetBillAndBondPortfolioListResponse) compositionResponse.getResponse());
                            }
                        }, new RequestErrorListener() {
                            @Override
                            public final void onErrorResponse(VolleyError volleyError) {
                                depositRateBondCallback.onAfterRequest();
                                depositRateBondCallback.onResponseError(volleyError);
                            }
                        }, getBillAndBondPortfolioListRequest.getResponseType());
                    } catch (Exception e) {
                        // A failure while building or sending the request is only logged, and
                        // onAfterRequest still runs so the before and after hooks stay paired.
                        e.getMessage();
                        ErrorLogger.logError();
                        depositRateBondCallback.onAfterRequest();
                    }
                }
            } else if (this instanceof FundPortfolioFragment) {
                // Same sequence as the bond branch, this time against /products/funds with the
                // fund callback.
                this.adapter = new FundPortfolioListAdapter(getActivity());
                DepositRatePresenter depositRatePresenter2 = this.presenter;
                if (depositRatePresenter2.view instanceof PortfolioView) {
                    GetFundListRequest getFundListRequest = new GetFundListRequest();
                    final PortfolioRequester portfolioRequester2 = depositRatePresenter2.depositRateService;
                    final PortfolioFundListCallback depositRateFundCallback = new PortfolioFundListCallback(depositRatePresenter2);
                    getFundListRequest.setHeader(portfolioRequester2.header);
                    try {
                        depositRateFundCallback.onBeforeRequest();
                        ApiService apiService2 = portfolioRequester2.api;
                        apiService2.client.postJson(apiService2.baseUrl + "/products/funds", apiService2.toJsonObject(getFundListRequest), apiService2.headerToMap(getFundListRequest.getHeader()), new JsonResponseHandler() {
                            @Override
                            public final void handleResponse(Object result) {
                                CompositionResponse compositionResponse = (CompositionResponse) result;
                                depositRateFundCallback.onAfterRequest();
                                depositRateFundCallback.onFundListLoaded((GetFundListResponse) compositionResponse.getResponse());
                            }
                        }, new RequestErrorListener() {
                            @Override
                            public final void onErrorResponse(VolleyError volleyError) {
                                depositRateFundCallback.onAfterRequest();
                                depositRateFundCallback.onResponseError(volleyError);
                            }
                        }, getFundListRequest.getResponseType());
                    } catch (Exception e2) {
                        e2.getMessage();
                        ErrorLogger.logError();
                        depositRateFundCallback.onAfterRequest();
                    }
                }
            } else if (this instanceof RepoPortfolioFragment) {
                // Same sequence again for repos, against /products/repos with the repo callback.
                this.adapter = new RepoListAdapter(getActivity());
                DepositRatePresenter depositRatePresenter3 = this.presenter;
                if (depositRatePresenter3.view instanceof PortfolioView) {
                    GetRepoListRequest getRepoListRequest = new GetRepoListRequest();
                    final PortfolioRequester portfolioRequester3 = depositRatePresenter3.depositRateService;
                    final PortfolioRepoListCallback depositRateRepoCallback = new PortfolioRepoListCallback(depositRatePresenter3);
                    getRepoListRequest.setHeader(portfolioRequester3.header);
                    try {
                        depositRateRepoCallback.onBeforeRequest();
                        ApiService apiService3 = portfolioRequester3.api;
                        apiService3.client.postJson(apiService3.baseUrl + "/products/repos", apiService3.toJsonObject(getRepoListRequest), apiService3.headerToMap(getRepoListRequest.getHeader()), new JsonResponseHandler() {
                            @Override
                            public final void handleResponse(Object result) {
                                CompositionResponse compositionResponse = (CompositionResponse) result;
                                depositRateRepoCallback.onAfterRequest();
                                depositRateRepoCallback.onRepoListLoaded((GetRepoListResponse) compositionResponse.getResponse());
                            }
                        }, new RequestErrorListener() {
                            @Override
                            public final void onErrorResponse(VolleyError volleyError) {
                                depositRateRepoCallback.onAfterRequest();
                                depositRateRepoCallback.onResponseError(volleyError);
                            }
                        }, getRepoListRequest.getResponseType());
                    } catch (Exception e3) {
                        e3.getMessage();
                        ErrorLogger.logError();
                        depositRateRepoCallback.onAfterRequest();
                    }
                }
            }
            // The adapter is attached after the request is issued; the show methods fill it later
            // through setItems.
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    Intent intent;
                    // Items are read back from the shared adapter and must be Serializable to
                    // travel as an intent extra.
                    Serializable serializable = (Serializable) PortfolioListFragment.this.adapter.getItem(i);
                    if (serializable != null) {
                        // Matching uses exact class equality, so an item whose class is a subclass
                        // of these types opens nothing.
                        if (serializable.getClass().equals(FundListItem.class)) {
                            intent = new Intent(PortfolioListFragment.this.getActivity(), FundDetailActivity.class);
                        } else if (serializable.getClass().equals(BillAndBondPortfiloItem.class)) {
                            intent = new Intent(PortfolioListFragment.this.getActivity(), BondDetailActivity.class);
                        } else if (serializable.getClass().equals(RepoListItem.class)) {
                            intent = new Intent(PortfolioListFragment.this.getActivity(), RepoDetailActivity.class);
                        } else {
                            return;
                        }
                        // All three detail screens receive the item under the same extra key.
                        intent.putExtra("PortfolioDetailActivity.DETAIL_ITEM", serializable);
                        PortfolioListFragment.this.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void showWaitingDialog() {
        // Loading hides the message, list and footer, so only the progress bar shows.
        this.progressBar.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.contentFooter.setVisibility(View.GONE);
    }

    @Override
    public void dismissWaitingDialog() {
        // Only the progress bar is hidden. The title, list and footer keep the visibility the last
        // state gave them until showEmptyState or showContentState runs.
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void showFundList(List<FundListItem> list) {
        // A null list and an empty list both show the empty message. Otherwise the list is made
        // visible and then filled.
        if (list == null || list.size() == 0) {
            showEmptyState();
        } else {
            showContentState();
            // setItems on the raw adapter accepts any list; the tab's adapter casts each item to
            // its own type when it renders.
            this.adapter.setItems(list);
        }
    }

    @Override
    public final void showBondList(List<BillAndBondPortfiloItem> list) {
        if (list == null || list.size() == 0) {
            showEmptyState();
        } else {
            showContentState();
            this.adapter.setItems(list);
        }
    }

    @Override
    public final void showRepoList(List<RepoListItem> list) {
        if (list == null || list.size() == 0) {
            showEmptyState();
        } else {
            showContentState();
            this.adapter.setItems(list);
        }
    }

    /**
     * Empty state: only the message remains, and it still holds the getHeaderResId text set in
     * onViewCreated.
     */
    private void showEmptyState() {
        this.titleView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.contentFooter.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Content state: the list and footer are visible, and the message and progress bar are hidden.
     */
    private void showContentState() {
        this.titleView.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        this.contentFooter.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(INGError error) {
        // After the base error handling, the empty-message text is shown again. The null check
        // covers a fragment whose views were never bound.
        super.onError(error);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            this.titleView.setText(getHeaderResId());
        }
    }

    public AdobeTracker.TrackingType getAnalyticsType() {
        return AdobeTracker.TrackingType.Firebase;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_portfolio_list;
    }

    /**
     * The base screen name is null; the bond and fund tabs override it, and the repo tab does not.
     */
    public String getScreenName() {
        return null;
    }
}
