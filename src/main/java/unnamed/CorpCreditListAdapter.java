/*
 * Binds a list of corporate credit items to list rows. Each getView call inflates the credit row
 * layout, looks up its five text views and fills them from the item at that position. The context
 * and list given to the constructor are kept in fields and also handed to ArrayAdapter, so the
 * positions the list widget asks for index the same list that getView reads.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.common.CorpCreditListItem;

import java.util.List;

/**
 * The type Corp credit list adapter.
 */
public final class CorpCreditListAdapter extends ArrayAdapter<CorpCreditListItem> {
    private Context context;
    private List<CorpCreditListItem> items;
    private LayoutInflater inflater;

    /**
     * Instantiates a new Corp credit list adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public CorpCreditListAdapter(Context context, List<CorpCreditListItem> items) {
        super(context, R.layout.listitem_corp_credit_list, items);
        this.context = context;
        this.items = items;
        // The inflater is fetched once here from the stored context and reused for every row.
        inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not read.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.listitem_corp_credit_list, null);
        ViewUtils.setEnabledRecursively(((ViewGroup) rowView), true);
        TextView mCorpCreditNameText = rowView.findViewById(R.id.corpCreditNameText);
        TextView creditBranchValue = rowView.findViewById(R.id.creditBranchValue);
        TextView corporateCreditReference = rowView.findViewById(R.id.corporateCreditReference);
        TextView currencyAmountValue = rowView.findViewById(R.id.currencyAmountValue);
        TextView mCurrencyCodeText = rowView.findViewById(R.id.currencyCodeText);
        final CorpCreditListItem item = items.get(position);

        mCorpCreditNameText.setText(item.getCreditName());
        // The branch line joins code and name, so a code of 42 and the name Central give "42 -
        // Central".
        creditBranchValue.setText(String.format("%d - %s", item.getBranch().getCode(), item.getBranch().getName()));
        // The label string and the reference are joined with no separator between them.
        corporateCreditReference.setText(String.format("%s%s", getContext().getString(R.string.corporate_credit_reference), item.getCreditReference()));
        currencyAmountValue.setText(AmountFormatter2.formatDecimal(item.getRisk().getValue(), 2));
        mCurrencyCodeText.setText(item.getRisk().getCurrency().getSymbol());
        return rowView;
    }

}
