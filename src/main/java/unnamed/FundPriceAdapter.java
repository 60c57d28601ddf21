/*
 * List adapter for fund prices. Each row shows the buying and selling prices with six decimals and
 * their currency symbol, then the daily, weekly, monthly, current-year and annual returns as
 * percentages. Rows are reused through a ViewHolder kept in the view tag.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.networking.model.fon.FundPriceListItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class FundPriceAdapter extends BaseAdapter implements Serializable {
	private Context context;
	/**
	 * Kept by reference; the adapter does not copy the list it is given.
	 */
	private ArrayList<FundPriceListItem> items;

	public FundPriceAdapter(Context context, ArrayList<FundPriceListItem> prices) {
		this.context = context;
		this.items = prices;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The item id is the item's hashCode, so two items with equal hashes share an id.
		return (long) this.items.get(i).hashCode();
	}

	public final class ViewHolder {
		transient TextView annualIncomeText;
		transient TextView weeklyIncomeText;
		transient TextView dailyIncomeText;
		transient TextView currentYearIncomeText;
		transient TextView monthlyIncomeText;
		transient TextView sellingPriceText;
		transient TextView buyingPriceText;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		View view2;
		ViewHolder viewHolder;
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
			view2 = view;
		} else {
			viewHolder = new ViewHolder();
			// Inflated against the parent without being attached, so the parent's layout params
			// apply to the row.
			view2 = LayoutInflater.from(this.context).inflate(R.layout.investment_fund_price_list_item, viewGroup, false);
			viewHolder.sellingPriceText = (TextView) view2.findViewById(R.id.selling_price_text);
			viewHolder.buyingPriceText = (TextView) view2.findViewById(R.id.buying_price_text);
			viewHolder.dailyIncomeText = (TextView) view2.findViewById(R.id.daily_income_text);
			viewHolder.weeklyIncomeText = (TextView) view2.findViewById(R.id.weekly_income_text);
			viewHolder.monthlyIncomeText = (TextView) view2.findViewById(R.id.monthly_income_text);
			viewHolder.currentYearIncomeText = (TextView) view2.findViewById(R.id.current_year_income_text);
			viewHolder.annualIncomeText = (TextView) view2.findViewById(R.id.annual_income_text);
			view2.setTag(viewHolder);
		}
		// Price text is the value formatted to 6 decimal places, a space, then the currency
		// symbol. A null price or a null currency throws NullPointerException.
		viewHolder.sellingPriceText.setText(AmountFormatter2.formatDecimal(this.items.get(i).getSellingPrice().getValue(), 6) + " " + this.items.get(i).getSellingPrice().getCurrency().getSymbol());
		viewHolder.buyingPriceText.setText(AmountFormatter2.formatDecimal(this.items.get(i).getBuyingPrice().getValue(), 6) + " " + this.items.get(i).getBuyingPrice().getCurrency().getSymbol());
		// Each return figure goes through formatPercent on its own.
		viewHolder.dailyIncomeText.setText(AmountFormatter2.formatPercent(this.items.get(i).getDailyIncome()));
		viewHolder.weeklyIncomeText.setText(AmountFormatter2.formatPercent(this.items.get(i).getWeeklyIncome()));
		viewHolder.monthlyIncomeText.setText(AmountFormatter2.formatPercent(this.items.get(i).getMonthlyIncome()));
		viewHolder.currentYearIncomeText.setText(AmountFormatter2.formatPercent(this.items.get(i).getCurrentYearIncome()));
		viewHolder.annualIncomeText.setText(AmountFormatter2.formatPercent(this.items.get(i).getAnnualIncome()));
		return view2;
	}
}
