/*
 * Lists POS merchant report entries with date, type, amount, card type and terminal, and filters
 * them by a text query. sourceReports holds the full collection and reports the rows shown; the
 * constructor and setItems copy the source into reports, and a filter result replaces reports
 * alone. getCount, getItem and getView all read reports, so the filter changes what is shown while
 * sourceReports stays the base for the next search.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.PosMerchantReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class PosMerchantReportAdapter extends CollectionAdapter<PosMerchantReport> implements Filterable {
    /**
     * Full unfiltered collection; the filter always searches this, and only setItems replaces it.
     */
    private Collection<PosMerchantReport> sourceReports;
    /**
     * Rows currently shown: a copy of sourceReports or the latest filter result.
     */
    private List<PosMerchantReport> reports;

    static final class ReportViewHolder {
        TextView amountView;
        TextView cardTypeView;
        TextView dayView;
        TextView monthView;
        TextView terminalIdView;
        TextView typeView;
        TextView yearView;

        ReportViewHolder() {
        }
    }

    public PosMerchantReportAdapter(Context context, Collection<PosMerchantReport> reports) {
        super(context, reports);
        this.sourceReports = reports;
        // Copied into a new list so the filter can replace reports without touching the source
        // collection.
        this.reports = new ArrayList();
        this.reports.addAll(this.sourceReports);
    }

    @Override
    public final int getCount() {
        if (this.reports == null) {
            return 0;
        }
        return this.reports.size();
    }

    @Override
    public final Object getItem(int i) {
        // Indexes the shown list, so the position matches what getView binds.
        return this.reports.get(i);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReportViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_pos_transaction, null);
            TextView dayView = (TextView) convertView.findViewById(R.id.pos_transaction_row_day);
            TextView monthView = (TextView) convertView.findViewById(R.id.pos_transaction_row_month);
            TextView yearView = (TextView) convertView.findViewById(R.id.pos_transaction_row_year);
            TextView typeView = (TextView) convertView.findViewById(R.id.pos_transaction_row_type);
            TextView amountView = (TextView) convertView.findViewById(R.id.pos_transaction_row_amount);
            TextView cardTypeView = (TextView) convertView.findViewById(R.id.pos_transaction_row_card_type);
            TextView terminalIdView = (TextView) convertView.findViewById(R.id.pos_transaction_row_terminal);
            holder = new ReportViewHolder();
            holder.dayView = dayView;
            holder.monthView = monthView;
            holder.yearView = yearView;
            holder.typeView = typeView;
            holder.amountView = amountView;
            holder.cardTypeView = cardTypeView;
            holder.terminalIdView = terminalIdView;
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }
        // Runs on every bind, for new and recycled rows alike.
        ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
        PosMerchantReport report = this.reports.get(position);
        Calendar cal = Calendar.getInstance();
        // The valor date drives the day, month and year views; the day is written without padding,
        // so the 5th shows as 5.
        cal.setTime(report.getValorDate());
        // The month shows as a full name.
        holder.dayView.setText(Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
        // Uses the app's current locale for the month name, not the device default.
        holder.monthView.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, LocaleUtils.getCurrentLocale()));
        holder.yearView.setText(Integer.toString(cal.get(Calendar.YEAR)));
        holder.typeView.setText(report.getTransactionType());
        holder.amountView.setText(AmountFormatter2.formatAmountWithDecimals(report.getTotalAmount(), 2));
        holder.cardTypeView.setText(report.getCardType());
        // The terminal text is the prefix string immediately followed by the terminal ID, with no
        // separator added.
        holder.terminalIdView.setText(String.format("%s%s", new Object[]{this.context.getString(R.string.pos_transaction_terminal_prefix), report.getTerminalId()}));
        return convertView;
    }

    @Override
    public final void setItems(Collection<PosMerchantReport> items) {
        // Replacing the items also discards any active filter, since reports is rebuilt from the
        // new source.
        this.sourceReports = items;
        this.reports = new ArrayList();
        this.reports.addAll(this.sourceReports);
        notifyDataSetChanged();
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                // The query is normalized the same way as the merchant name, terminal ID and
                // transaction type below: replaceTurkishChars, then lower-case, then upper-case in
                // the English locale.
                String turkishUpper = TurkishStringUtils.replaceTurkishChars(constraint.toString()).toLowerCase().toUpperCase(Locale.ENGLISH);
                FilterResults results = new FilterResults();
                List<PosMerchantReport> filteredResults = new ArrayList();
                // Only the amount is formatted with this locale, in which the decimal separator is
                // a comma.
                Locale mLocaleTR = new Locale("tr", "TR");
                // Each report is added at most once, on the first field that matches, checked in
                // the order merchant name, terminal ID, amount, transaction type.
                for (PosMerchantReport report : PosMerchantReportAdapter.this.sourceReports) {
                    String merchantName = TurkishStringUtils.replaceTurkishChars(report.getMerchantName()).toLowerCase().toUpperCase(Locale.ENGLISH);
                    String terminalID = TurkishStringUtils.replaceTurkishChars(report.getTerminalId()).toLowerCase().toUpperCase(Locale.ENGLISH);
                    // The amount is matched as two decimals, a space and the currency symbol;
                    // 1234.5 becomes 1234,50 followed by a space and the symbol, and it is not
                    // passed through the query's normalization.
                    String amount = String.format(mLocaleTR, "%.2f", new Object[]{Double.valueOf(report.getTotalAmount().getValue())}) + " " + report.getTotalAmount().getCurrency().getSymbol();
                    String transactionType = TurkishStringUtils.replaceTurkishChars(report.getTransactionType()).toLowerCase().toUpperCase(Locale.ENGLISH);
                    if (merchantName.contains(turkishUpper)) {
                        filteredResults.add(report);
                    } else if (terminalID.contains(turkishUpper)) {
                        filteredResults.add(report);
                    } else if (amount.contains(turkishUpper)) {
                        filteredResults.add(report);
                    } else if (transactionType.contains(turkishUpper)) {
                        filteredResults.add(report);
                    }
                }
                results.values = filteredResults;
                return results;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // Only the shown list is replaced, so the next filter still starts from all of
                // sourceReports.
                PosMerchantReportAdapter.this.reports = (List) results.values;
                PosMerchantReportAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
