/*
 * Shows the user's cheque portfolios in a list and opens a detail screen for the one tapped.
 * onCreate builds a list request carrying the session header. It marks the request as started on a
 * presenter whose view is this activity, then sends it with response and error handlers bound to
 * that presenter and a ChequeDetailService. Results reach showChequePortfolios, which keeps the
 * list for click lookups and either binds it through ChequeAdapter or shows the empty view.
 * ChequeAdapter draws each row in one of two forms chosen by cheque type, caching each row's child
 * views in ChequeHolder.
 */
package com.dorvevel.ingmobil.activity.cheques;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.cheque.ChequeBook;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.request.cheque.GetChequeListRequest;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ChequeDetailService;
import unnamed.ChequePresenter;
import unnamed.ChequePortfolioView;
import android.support.v7.app.ActionBar;
import unnamed.ViewUtils;
import unnamed.ChequePortfolioResponseHandler;
import unnamed.ChequePortfolioErrorHandler;

public class ChequeListActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChequePortfolioView {

    /**
     * Holds the same list the adapter is bound to, so a clicked row's position indexes straight
     * into it; it is set only in showChequePortfolios.
     */
    private List<ChequePortfolio> portfolios;

    @Override
    public int getContentView() {
        return R.layout.activity_cheque_list;
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setTitle(R.string.activity_title_cheques);
        }

        // Requests offers for this screen's interaction point; this sits outside the action-bar
        // check, so it runs even when there is no action bar.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_CHEQUE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChequePresenter presenter = new ChequePresenter(this);
        // Points the presenter back at this activity, which implements ChequePortfolioView.
        presenter.view = this;
        ChequeDetailService service = new ChequeDetailService();
        GetChequeListRequest request = new GetChequeListRequest();
        // The request carries the header kept in the application's session.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // The catch block balances this call with onAfterRequest when building or sending the
            // request throws.
            presenter.onBeforeRequest();
            INGApplication.getInstance().apiClient.send(request,
                    new ChequePortfolioResponseHandler(service, presenter), new ChequePortfolioErrorHandler(service, presenter));
        } catch (Exception e) {
            presenter.onAfterRequest();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reusable_menu_inner_page, menu);
        return true;
    }

    @Override
    public final void showChequePortfolios(List<ChequePortfolio> portfolios) {
        this.portfolios = portfolios;

        // Non-empty lists get an adapter and a click listener. An empty list only makes the empty
        // view visible, so no rows exist and onItemClick cannot fire. The list itself must be
        // non-null.
        if (portfolios.size() > 0) {
            ListView chequeList = (ListView) findViewById(R.id.cheque_list_lv);
            chequeList.setAdapter(new ChequeAdapter(this, portfolios));
            chequeList.setOnItemClickListener(this);
        } else {
            findViewById(R.id.empty_v).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from this same list, so position maps one-to-one onto portfolios.
        ChequePortfolioDetailActivity.start(this, portfolios.get(position));
    }

    /**
     * View holder that finds a row's six child views once, at inflation, and is stored as the
     * row's tag so recycled rows skip findViewById.
     */
    static final class ChequeHolder {
        TextView amountText;
        TextView currencyText;
        LinearLayout detailsContainer;
        TextView endNumberText;
        TextView startNumberText;
        TextView typeText;

        public ChequeHolder(View view) {
            typeText = (TextView) view.findViewById(R.id.title_tv);
            startNumberText = (TextView) view.findViewById(R.id.start_cheque_no_tv);
            endNumberText = (TextView) view.findViewById(R.id.end_cheque_no_tv);
            amountText = (TextView) view.findViewById(R.id.amount_tv);
            currencyText = (TextView) view.findViewById(R.id.currency_tv);
            detailsContainer = (LinearLayout) view.findViewById(R.id.details_container);
        }
    }

    final class ChequeAdapter extends ArrayAdapter<ChequePortfolio> {

        ChequeAdapter(Context context, List<ChequePortfolio> portfolios) {
            super(context, R.layout.view_cheque_item, portfolios);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ChequeHolder holder;
            // A null convertView means there is no row to reuse, so one is inflated (attachToRoot
            // false, because the ListView adds it), passed to ViewUtils.setEnabledRecursively with
            // false, and given a fresh holder; otherwise the holder comes back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(ChequeListActivity.this);
                convertView = inflater.inflate(R.layout.view_cheque_item, parent, false);
                ViewUtils.setEnabledRecursively((ViewGroup) convertView, false);

                holder = new ChequeHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChequeHolder) convertView.getTag();
            }

            ChequePortfolio cheque = getItem(position);
            assert cheque != null;
            holder.typeText.setText(cheque.getTypeDisplayValue());

            // Rows are recycled across both types, so each branch must set what the other changes:
            // detailsContainer visibility in both, and the end-number text cleared here.
            if (cheque.getType() == ChequeTypeEnum.Collection
                    || cheque.getType() == ChequeTypeEnum.Guarantee) {
                holder.detailsContainer.setVisibility(ListView.VISIBLE);
                holder.startNumberText.setText(getString(R.string.cheque_count, cheque.getChequeCount()));
                holder.endNumberText.setText("");
                // Formats with Turkish grouping: a value of 1234567.5 becomes "1.234.567,5", with
                // dots grouping thousands, a comma before decimals, and at most three fraction
                // digits by default.
                holder.amountText.setText(NumberFormat.getNumberInstance(new Locale("tr", "TR")).format(cheque.getTotalAmount().getValue()));
                holder.currencyText.setText(cheque.getTotalAmount().getCurrency().getSymbol());
            } else {
                // Cheque books show their start and end numbers instead, so getChequeBook() must
                // be non-null for these types.
                holder.detailsContainer.setVisibility(ListView.GONE);
                ChequeBook chequeBook = cheque.getChequeBook();
                holder.startNumberText.setText(getString(R.string.start_cheque_no_format, chequeBook.getStartingChequeNumber()));
                holder.endNumberText.setText(getString(R.string.end_cheque_no_format, chequeBook.getEndingChequeNumber()));
            }
            return convertView;
        }
    }
}
