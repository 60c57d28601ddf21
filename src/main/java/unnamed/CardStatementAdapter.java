/*
 * Shows card statement rows in a list and lets the user search them with a free-text query.
 * getView reuses or inflates a row, then fills it from one CardStatementActivitiesModel and shows
 * or hides each field. The choice depends on null values, the card's flags, showFutureSpending and
 * whether the list holds awaiting transactions. getFilter builds a search text for each item from
 * originalItems and keeps the items whose normalized text contains the normalized query.
 * publishResults puts those items in shownItems, which getCount, getItem and getItemId all read.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.kkr.CardStatementActivitiesModel;
import com.dorvevel.networking.model.mbr.AwaitingCardTransactionModel;
import com.dorvevel.networking.model.mbr.FutureSpendingTransactionsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The type parameter is not enforced. getView and the filter cast every item to
 * CardStatementActivitiesModel, so items of any other type fail with ClassCastException.
 */
@SuppressWarnings("unchecked")
public final class CardStatementAdapter<T> extends CollectionAdapter<T> implements Filterable {

    /**
     * Overwritten on every getView call, so it refers to the row currently being bound and means
     * nothing outside that call.
     */
    ViewHolder holder;
    /**
     * When true, FutureSpendingTransactionsModel rows also show their statement period; callers
     * set it directly.
     */
    public boolean showFutureSpending;
    /**
     * Set once in the constructor and never changed. It switches how the merchant sector is read
     * and hides all bonus fields.
     */
    private boolean awaitingTransactions = false;
    /**
     * Written in performFiltering to record whether the last query matched anything.
     */
    private boolean filterMatched = false;
    /**
     * Told after each filter pass whether the query produced results; it may be null.
     */
    public FilterResultListener filterListener;
    /**
     * The full list that every filter pass starts from. shownItems is the list the adapter actually
     * shows.
     */
    List<T> originalItems;
    public List<T> shownItems;
    /**
     * Card whose flags (isPegasus, isLight) control the bonus fields; when it is null, partner
     * bonuses stay hidden.
     */
    public CardModel card;

    /**
     * Row clicks on the installment option are sent to the hosting context, but only if that
     * context implements this interface.
     */
    public interface InstallmentClickListener {
        void onInstallmentClick(int position);
    }

    public CardStatementAdapter(Context context, List<T> items) {
        super(context, items);

        // The list kind is inferred from the first item only. An empty or null list counts as
        // ordinary statement activities, and a mixed list is treated like its first element.
        if (items != null && items.size() > 0 && items.get(0) instanceof AwaitingCardTransactionModel)
            awaitingTransactions = true;

        // Both fields start as the same list object. A filter pass replaces shownItems but never
        // originalItems.
        this.originalItems = items;
        this.shownItems = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        // Android passes a recycled row as convertView. Its ViewHolder is stored in the tag, so
        // the findViewById lookups only run when a new row is inflated.
        if (convertView == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied when the row is created.
            view = inflater.inflate(R.layout.adapter_card_statement, null);

            TextView day = (TextView) view.findViewById(R.id.act_day);
            TextView month = (TextView) view.findViewById(R.id.act_month);
            TextView year = (TextView) view.findViewById(R.id.act_year);
            TextView description = (TextView) view.findViewById(R.id.description);
            TextView amount = (TextView) view.findViewById(R.id.amount);
            TextView bonus = (TextView) view.findViewById(R.id.oldBalance);
            TextView oldPrioBonusKey = (TextView) view.findViewById(R.id.oldBalanceKey);
            TextView period = (TextView) view.findViewById(R.id.informationKey);
            TextView periodValue = (TextView) view.findViewById(R.id.information);
            TextView partnerBonus = (TextView) view.findViewById(R.id.interestRate);
            TextView partnerBonusKey = (TextView) view.findViewById(R.id.interestRateKey);
            TextView merchantSector = (TextView) view.findViewById(R.id.merchantSector);
            TextView cardAndBrand = (TextView) view.findViewById(R.id.cardAndBrand);
            TextView installmentDescription = (TextView) view.findViewById(R.id.installmentDescription);
            TextView installmentDescription2 = (TextView) view.findViewById(R.id.installmentDescription2);
            RelativeLayout installmentDescriptionLayout = (RelativeLayout) view.findViewById(R.id.installmentDescriptionLayout);
            RelativeLayout lastInstallmentLayout = (RelativeLayout) view.findViewById(R.id.lastInstallmentLayout);
            LinearLayout installmentOptionsLaytout = (LinearLayout) view.findViewById(R.id.installmentOptionsLayout);
            ImageView hceIcon = (ImageView) view.findViewById(R.id.hce_icon);

            this.holder = new ViewHolder();
            this.holder.day = day;
            this.holder.month = month;
            this.holder.year = year;
            this.holder.description = description;
            this.holder.amount = amount;
            this.holder.bonus = bonus;
            this.holder.oldPrioBonusKey = oldPrioBonusKey;
            this.holder.period = period;
            this.holder.periodValue = periodValue;
            this.holder.partnerBonus = partnerBonus;
            this.holder.partnerBonusKey = partnerBonusKey;
            this.holder.merchantSector = merchantSector;
            this.holder.cardAndBrand = cardAndBrand;
            this.holder.installmentDescription = installmentDescription;
            this.holder.installmentDescription2 = installmentDescription2;
            this.holder.installmentDescriptionLayout = installmentDescriptionLayout;
            this.holder.lastInstallmentLayout = lastInstallmentLayout;
            this.holder.installmentOptionsLayout = installmentOptionsLaytout;
            this.holder.hceIcon = hceIcon;

            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            view.setTag(holder);
        } else {
            view = convertView;
            this.holder = (ViewHolder) convertView.getTag();
        }

        // Items come from shownItems through getItem, so after a filter the position refers to the
        // filtered list, not originalItems.
        CardStatementActivitiesModel model = ((CardStatementActivitiesModel) getItem(position));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(model.getDate());

        this.holder.day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // The month label uses the full month name when LocaleUtils.isTurkish() is true and the
        // short name otherwise.
        this.holder.month.setText(LocaleUtils.isTurkish() ? AmountFormatter2.getMonthName(context, calendar.getTime()) : AmountFormatter2.getShortMonthName(context, calendar.getTime()));
        this.holder.year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // Shared scratch string: it holds the amount text first, then the card brand and number
        // text.
        String temp = "";

        if (model.getDescription() != null) {
            // Long descriptions are shortened to 28 characters so they fit the row.
            this.holder.description.setText(AmountFormatter2.ellipsize(model.getDescription(), 28));
            this.holder.description.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the field's space, so the other columns keep their
            // positions when a value is missing.
            this.holder.description.setVisibility(View.INVISIBLE);
        }

        // A masked amount from the model is shown as is, plus the currency symbol if there is one;
        // otherwise the amount goes through the formatter.
        if (model.getAmount() != null) {
            if (model.getAmount().getMaskedValue() != null) {
                temp = model.getAmount().getMaskedValue();
                if (model.getAmount().getCurrency() != null)
                    temp += " " + model.getAmount().getCurrency().getSymbol();
            } else {
                temp = AmountFormatter2.formatAmount(model.getAmount());
            }
            this.holder.amount.setVisibility(View.VISIBLE);
        } else
            this.holder.amount.setVisibility(View.INVISIBLE);


        // Runs even when the amount is null, so a recycled row's old amount is replaced with an
        // empty string.
        this.holder.amount.setText(temp);

        if (model.getBonus() != null) {
            String bonusValue = "";
            // Without a currency symbol, the bonus label is shown with an empty value instead of a
            // formatted number.
            if (model.getBonus().getCurrency() != null && model.getBonus().getCurrency().getSymbol() != null) {
                bonusValue = AmountFormatter2.formatAmount(model.getBonus());
            }

            this.holder.bonus.setText(bonusValue);
            this.holder.bonus.setVisibility(View.VISIBLE);
            this.holder.oldPrioBonusKey.setVisibility(View.VISIBLE);
        } else {
            this.holder.bonus.setVisibility(View.INVISIBLE);
            this.holder.oldPrioBonusKey.setVisibility(View.INVISIBLE);
        }

        // Partner bonuses are shown only for cards whose isPegasus() returns true. A currency
        // symbol selects the star-bonus label; without one, the mile-bonus label is used.
        if (model.getPartnerBonus() != null && card != null && card.isPegasus()) {
            if (model.getPartnerBonus().getCurrency() != null && model.getPartnerBonus().getCurrency().getSymbol() != null)
                this.holder.partnerBonusKey.setText(R.string.STAR_BONUS);
            else
                this.holder.partnerBonusKey.setText(R.string.MILE_BONUS);

            String partnerBonusValue = AmountFormatter2.formatAmount(model.getPartnerBonus());

            this.holder.partnerBonus.setText(partnerBonusValue);
            this.holder.partnerBonus.setVisibility(View.VISIBLE);
            this.holder.partnerBonusKey.setVisibility(View.VISIBLE);
        } else {
            this.holder.partnerBonus.setVisibility(View.INVISIBLE);
            this.holder.partnerBonusKey.setVisibility(View.INVISIBLE);
        }

        // Period fields are reset to GONE on every bind because rows are recycled; only a
        // future-spending row with a non-empty period turns them back on.
        this.holder.period.setVisibility(View.GONE);
        this.holder.periodValue.setVisibility(View.GONE);
        if (model instanceof FutureSpendingTransactionsModel && this.showFutureSpending) {
            FutureSpendingTransactionsModel futureSpendingModel = (FutureSpendingTransactionsModel) model;
            if (futureSpendingModel.getStatementPeriod() != null && !futureSpendingModel.getStatementPeriod().isEmpty()) {
                this.holder.periodValue.setText(futureSpendingModel.getStatementPeriod());
                this.holder.period.setVisibility(View.VISIBLE);
                this.holder.periodValue.setVisibility(View.VISIBLE);
            }
        }

        // Ordinary activities read getMerchantSectorName, while awaiting transactions read
        // getMerchantSector from the subclass. The " - " suffix separates the sector from the card
        // text that follows.
        if (!awaitingTransactions) {
            if (model.getMerchantSectorName() != null) {
                this.holder.merchantSector.setText(model.getMerchantSectorName() + " - ");
                this.holder.merchantSector.setVisibility(View.VISIBLE);
            } else {
                this.holder.merchantSector.setVisibility(View.INVISIBLE);
            }
        } else {
            // This cast relies on the constructor's check of the first item, so every item in an
            // awaiting list must be an AwaitingCardTransactionModel.
            AwaitingCardTransactionModel awaitingCardTransaction = (AwaitingCardTransactionModel) model;
            if (awaitingCardTransaction.getMerchantSector() != null) {
                this.holder.merchantSector.setText(awaitingCardTransaction.getMerchantSector() + " - ");
            } else {
                this.holder.merchantSector.setVisibility(View.GONE);
            }
        }

        if (model.getNumberAndBrand() != null) {
            temp = model.getNumberAndBrand().getBrandType() + " / " + model.getNumberAndBrand().getCardNumber();
            this.holder.cardAndBrand.setText(temp);
            this.holder.cardAndBrand.setVisibility(View.VISIBLE);
        } else {
            this.holder.cardAndBrand.setVisibility(View.INVISIBLE);
        }

        // A last-installment row shows the last-installment layout in place of the installment
        // counter.
        if (model.isLastInstallment()) {
            this.holder.installmentDescriptionLayout.setVisibility(View.GONE);
            this.holder.lastInstallmentLayout.setVisibility(View.VISIBLE);
        } else {
            this.holder.installmentDescriptionLayout.setVisibility(View.VISIBLE);
            this.holder.lastInstallmentLayout.setVisibility(View.GONE);

            // The counter needs at least two entries. For example, a list of "3" and "6" shows "3"
            // and "/6"; a single entry hides both views.
            if (model.getInstallmentDescList() != null && model.getInstallmentDescList().size() > 1) {
                this.holder.installmentDescription.setText(model.getInstallmentDescList().get(0));
                this.holder.installmentDescription2.setText("/" + model.getInstallmentDescList().get(1));

                this.holder.installmentDescription.setVisibility(View.VISIBLE);
                this.holder.installmentDescription2.setVisibility(View.VISIBLE);
            } else {
                this.holder.installmentDescription.setVisibility(View.INVISIBLE);
                this.holder.installmentDescription2.setVisibility(View.INVISIBLE);
            }
        }

        // Cash-installment options are not offered when the application's isCorp flag is set.
        if (model.isHasInstallmentCashOption() && !INGApplication.getInstance().isCorp) {
            this.holder.installmentOptionsLayout.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind so that the position it captures matches
            // the row's current item, not the item the recycled view showed before.
            this.holder.installmentOptionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (context instanceof InstallmentClickListener)
                        ((InstallmentClickListener) context).onInstallmentClick(position);
                }
            });
        } else {
            this.holder.installmentOptionsLayout.setVisibility(View.GONE);
        }

        // Runs after the bonus blocks above and overrides them: awaiting transactions never show
        // bonus fields.
        if (awaitingTransactions) {
            this.holder.oldPrioBonusKey.setVisibility(View.INVISIBLE);
            this.holder.partnerBonusKey.setVisibility(View.INVISIBLE);
            this.holder.bonus.setVisibility(View.INVISIBLE);
            this.holder.partnerBonus.setVisibility(View.INVISIBLE);
        }

        // For light cards the bonus views become GONE. This runs last, so it wins over every
        // earlier visibility choice, including the INVISIBLE from the awaiting-transactions block.
        if (card != null && card.isLight()) {
            this.holder.oldPrioBonusKey.setVisibility(View.GONE);
            this.holder.bonus.setVisibility(View.GONE);
            this.holder.partnerBonusKey.setVisibility(View.GONE);
            this.holder.partnerBonus.setVisibility(View.GONE);
        }

        if (model.isHceTransaction()) {
            this.holder.hceIcon.setVisibility(View.VISIBLE);
        } else {
            this.holder.hceIcon.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new Filter, but every instance reads originalItems and writes
        // shownItems of this adapter.
        return new Filter() {
            @SuppressWarnings("rawtypes")
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android runs performFiltering off the UI thread and publishResults on it, so
                // publishResults works out the outcome from its own results.
                filterMatched = false;
                FilterResults results = new FilterResults();
                // Always searches the full original list, so a narrower query does not depend on
                // the results of an earlier one.
                final List ALL_ITEMS = originalItems;

                //if no constraint-show all
                if (constraint.toString().trim().length() == 0) {
                    results.values = ALL_ITEMS;
                    filterMatched = true;
                } else {
                    // The query gets the same normalization as the item text (replaceTurkishChars,
                    // then lowercasing in the English locale), so the contains check compares text
                    // that has been through the same rules on both sides.
                    constraint = AmountFormatter2.replaceTurkishChars(constraint.toString()).toLowerCase(Locale.ENGLISH);
                    final List<CardStatementActivitiesModel> filtered = new ArrayList<>();
                    for (Object allItem : ALL_ITEMS) {
                        final CardStatementActivitiesModel ri = (CardStatementActivitiesModel) allItem;

                        // Collect the row's displayed values into one searchable text
                        StringBuilder searchValueBuilder = new StringBuilder();
                        // The search text copies what the row displays. Day, month name and year
                        // come first, and each field ends with "#", so a query can match any one
                        // field.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ri.getDate());
                        searchValueBuilder.append(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "#");
                        // The full month name is used here even when the row shows the short name,
                        // so a query typed as the short form still matches, as a prefix of the
                        // full name.
                        searchValueBuilder.append(String.valueOf(AmountFormatter2.getMonthName(context, ri.getDate()) + "#"));
                        searchValueBuilder.append(String.valueOf(calendar.get(Calendar.YEAR)) + "#");

                        if (ri.getDescription() != null) {
                            searchValueBuilder.append(ri.getDescription() + "#");
                        }

                        if (ri.getAmount() != null) {
                            // The raw amount value is indexed, not the masked or formatted text,
                            // and only when a currency symbol is present.
                            String temp = String.valueOf(ri.getAmount().getValue());
                            if (ri.getAmount().getCurrency() != null && ri.getAmount().getCurrency().getSymbol() != null)
                                searchValueBuilder.append(temp + " " + ri.getAmount().getCurrency().getSymbol() + "#");
                        }

                        if (ri.getBonus() != null) {
                            String temp = String.valueOf(ri.getBonus().getValue());
                            if (ri.getBonus().getCurrency() != null && ri.getBonus().getCurrency().getSymbol() != null)
                                temp += " " + ri.getBonus().getCurrency().getSymbol();
                            // Bonus values are prefixed with their label text, so searching the
                            // label finds every row that has a bonus.
                            searchValueBuilder.append(context.getString(R.string.old_prio_bonus) + temp + "#");
                        }

                        if (ri.getPartnerBonus() != null) {
                            String temp = String.valueOf(ri.getPartnerBonus().getValue());
                            if (ri.getPartnerBonus().getCurrency() != null && ri.getPartnerBonus().getCurrency().getSymbol() != null)
                                temp += " " + ri.getPartnerBonus().getCurrency().getSymbol();
                            searchValueBuilder.append(context.getString(R.string.STAR_BONUS) + temp + "#");
                        }

                        if (ri.getMerchantSectorName() != null) {
                            searchValueBuilder.append(ri.getMerchantSectorName() + "#");
                        }

                        if (ri.getNumberAndBrand() != null) {
                            // Written without the spaces the row shows around "/", so a query has
                            // to use the compact "brand/number" form to match across both parts.
                            searchValueBuilder.append(ri.getNumberAndBrand().getBrandType() + "/" + ri.getNumberAndBrand().getCardNumber() + "#");
                        }

                        // Last installments are indexed by their label; other rows index their
                        // counter as "first/second", matching what the row displays.
                        if (ri.isLastInstallment()) {
                            searchValueBuilder.append(context.getString(R.string.SON_TAKSIT) + "#");
                        } else if (ri.getInstallmentDescList() != null && ri.getInstallmentDescList().size() > 1) {
                            searchValueBuilder.append(ri.getInstallmentDescList().get(0) + "/" + ri.getInstallmentDescList().get(1) + "#");
                        }

                        if (ri.isHceTransaction()) {
                            // HCE transactions get a fixed search token, so they can be found by
                            // that word even though the row only shows an icon.
                            searchValueBuilder.append("temassiz#");
                        }

                        // The built text is stored on the item itself, so it is rebuilt on every
                        // filter pass for every item.
                        ri.setSearchValues(searchValueBuilder.toString());

                        // A substring match over the whole text. For example, query "12" matches
                        // day 12, any year containing 12, or an amount such as "120".
                        if (AmountFormatter2.replaceTurkishChars(ri.getSearchValues()).toLowerCase(Locale.ENGLISH).trim().contains(constraint)) {
                            filterMatched = true;
                            filtered.add(ri);
                        }
                    }

                    results.values = filtered;
                }

                return results;
            }

            // The empty-query path passes originalItems through unchanged, whatever List it is.
            @SuppressWarnings("rawtypes")
            @Override
            protected void publishResults(CharSequence cs, FilterResults fr_results) {
                //set items and notify data changed
                shownItems = (List) fr_results.values;
                notifyDataSetChanged();

                if (filterListener != null) {
                    // An empty query always counts as matched. For any other query the listener
                    // gets false if the filtered list is empty, and a null result list gives false
                    // either way.
                    boolean matched = fr_results.values != null && (cs.toString().trim().length() == 0 || !((List) fr_results.values).isEmpty());
                    if (matched) {
                        filterListener.onFilterResult(true);
                    } else {
                        filterListener.onFilterResult(false);
                    }
                }
            }
        };
    }

    /**
     * A null list shows as zero rows; getItem below handles it the same way by returning null.
     */
    @Override
    public int getCount() {
        if (shownItems == null)
            return 0;

        return shownItems.size();
    }

    @Override
    public T getItem(int position) {
        if (shownItems == null)
            return null;

        return shownItems.get(position);
    }

    /**
     * The id is the item's hash code, so equal items get equal ids and the ids are not stable
     * across data changes.
     */
    @Override
    public long getItemId(int position) {
        return shownItems.get(position).hashCode();
    }

    /**
     * Caches the row's child views, stored in the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    static final class ViewHolder {
        TextView day, month, year, description, amount, bonus, oldPrioBonusKey, period, periodValue, partnerBonus, partnerBonusKey, merchantSector, cardAndBrand, installmentDescription, installmentDescription2;
        RelativeLayout installmentDescriptionLayout, lastInstallmentLayout;
        LinearLayout installmentOptionsLayout;
        ImageView hceIcon;
    }
}
