/*
 * Adapts FundPurchaseHolder items to fund rows showing name, price to six decimals, currency
 * symbol and share-limit texts, with the icon hidden. The list type fixed at construction decides
 * the share-limit mode: FundListType.SELL uses sell texts, and any other type uses buy texts.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.fon.FundPurchaseListItem;
import com.dorvevel.networking.model.request.investment.FundListType;

import java.util.List;

public final class FundListAdapter extends BaseAdapter {
    private final Context context;

    private final List<FundPurchaseHolder> items;

    private final FundListType listType;

    public FundListAdapter(Context context, List<FundPurchaseHolder> items, FundListType listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from the holder's hashCode, so equal holders share an id.
        return items.get(i).hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        FundViewHolder fundViewHolder;
        // Views are inflated once and their holder is stored in the tag; recycled views reuse it
        // instead of looking views up again.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fund_list_item, viewGroup, false);
            fundViewHolder = new FundViewHolder();
            fundViewHolder.nameView = (TextView) view.findViewById(R.id.fundItemName);
            fundViewHolder.priceView = (TextView) view.findViewById(R.id.fundItemPrice);
            fundViewHolder.currencyView = (TextView) view.findViewById(R.id.fundItemCurrency);
            fundViewHolder.leftView = (TextView) view.findViewById(R.id.fundItemGroupLeftTitle);
            fundViewHolder.rightView = (TextView) view.findViewById(R.id.fundItemGroupRightTitle);
            fundViewHolder.iconView = (ImageView) view.findViewById(R.id.fundItemIcon);
            view.setTag(fundViewHolder);
        } else {
            fundViewHolder = (FundViewHolder) view.getTag();
        }
        FundPurchaseListItem fundPurchase = items.get(i).fundPurchase;
        // Holders without a fund purchase skip all binding.
        if (fundPurchase != null) {
            fundViewHolder.nameView.setText(fundPurchase.getFundDisplayName());
            // The fund model, its price and the price's currency must be non-null here.
            fundViewHolder.priceView.setText(AmountFormatter2.formatDecimal(fundPurchase.getFundModel().getPrice().getValue(), 6));
            fundViewHolder.currencyView.setText(fundPurchase.getFundModel().getPrice().getCurrency().getSymbol());
            // The icon never shows in this list.
            fundViewHolder.iconView.setVisibility(View.GONE);
            // Sell mode is passed only for SELL lists; in buy mode FundFlowHelper sets each title
            // only when its flag is on.
            FundFlowHelper.setShareLimitTexts(context, fundPurchase, fundViewHolder.leftView, fundViewHolder.rightView, this.listType == FundListType.SELL);
        }
        return view;
    }
    
    /**
     * Caches the row's views so getView avoids repeated findViewById calls.
     */
    public static final class FundViewHolder {
        TextView currencyView;
        ImageView iconView;
        TextView leftView;
        TextView nameView;
        TextView priceView;
        TextView rightView;
    }
}
