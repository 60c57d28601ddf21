/*
 * Shows POS merchants in a RecyclerView where at most one row at a time is expanded to reveal
 * detail and transaction buttons. selectedPosition names the expanded row; tapping a row collapses
 * the previously selected one, if it is on screen, and animates the new one open, while tapping
 * the actions area collapses it. onClick opens the detail or transaction screen for the selected
 * merchant and collapses it. getFilter matches the query against merchant name and ID, replaces
 * filteredMerchants and clears the selection. Rows are bound from filteredMerchants, while the
 * filter always searches the full merchants list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.pos.PosDetailActivity;
import com.dorvevel.ingmobil.activity.pos.PosTransactionListActivity;
import com.dorvevel.networking.model.common.PosMerchant;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PosMerchantAdapter extends RecyclerView.Adapter implements View.OnClickListener, Filterable {
    /**
     * Shared by every instance; each constructor sets it to exactly two fraction digits, so 1234.5
     * shows as 1234.50 with the current locale's separators.
     */
    private static NumberFormat amountFormat = NumberFormat.getInstance(LocaleUtils.getCurrentLocale());
    /**
     * Adapter position of the expanded row in filteredMerchants, or -1 when none is expanded.
     */
    public int selectedPosition = -1;
    /**
     * Set in onAttachedToRecyclerView and used to find the holders of the selected and tapped
     * rows.
     */
    RecyclerView recyclerView;
    final Context context;
    private List<PosMerchant> filteredMerchants;
    /**
     * Full source list that the filter always searches; it is never reassigned.
     */
    private final List<PosMerchant> merchants;

    public final class MerchantViewHolder extends RecyclerView.ViewHolder {
        LinearLayout actionsLayout;
        TextView balanceView;
        TextView currencyView;
        LinearLayout detailButton;
        TextView formattedBalanceView;
        TextView merchantCodeView;
        TextView merchantIdView;
        TextView merchantNameView;
        LinearLayout transactionsButton;

        public MerchantViewHolder(View view) {
            super(view);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            this.merchantIdView = (TextView) view.findViewById(R.id.pos_merchant_row_id);
            this.merchantNameView = (TextView) view.findViewById(R.id.pos_merchant_row_name);
            this.balanceView = (TextView) view.findViewById(R.id.pos_merchant_row_balance);
            this.currencyView = (TextView) view.findViewById(R.id.pos_merchant_row_currency);
            this.merchantCodeView = (TextView) view.findViewById(R.id.pos_merchant_row_code);
            this.formattedBalanceView = (TextView) view.findViewById(R.id.pos_merchant_row_formatted_balance);
            this.actionsLayout = (LinearLayout) view.findViewById(R.id.pos_merchant_row_actions);
            this.detailButton = (LinearLayout) view.findViewById(R.id.pos_merchant_row_detail);
            this.transactionsButton = (LinearLayout) view.findViewById(R.id.pos_merchant_row_transactions);
        }
    }

    public PosMerchantAdapter(Context context, List<PosMerchant> merchants) {
        this.context = context;
        this.merchants = merchants;
        // Starts unfiltered, sharing the same list instance as merchants until a filter result
        // replaces it.
        this.filteredMerchants = merchants;
        amountFormat.setMaximumFractionDigits(2);
        amountFormat.setMinimumFractionDigits(2);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the RecyclerView so click handlers can reach other rows' holders by adapter
        // position.
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pos_merchant, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        final MerchantViewHolder viewHolder = (MerchantViewHolder) holderObj;
        // Bound from the filtered list, so positions refer to filteredMerchants and not to
        // merchants.
        PosMerchant merchant = this.filteredMerchants.get(position);
        if (merchant != null) {
            boolean expanded = position == this.selectedPosition;
            // A recycled holder may still run an expand or collapse animation from another row;
            // clearing it stops that before the visibility is set.
            viewHolder.actionsLayout.clearAnimation();
            viewHolder.actionsLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (expanded) {
                // The expanded row is shown at its full 136.9dp height at once, in pixels for the
                // screen density, with no animation.
                viewHolder.actionsLayout.getLayoutParams().height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9f, this.context.getResources().getDisplayMetrics()));
                viewHolder.actionsLayout.setAlpha(1.0f);
                // Clears the horizontal scale animation on the content so it is shown without one.
                viewHolder.actionsLayout.findViewById(R.id.pos_merchant_row_actions_content).clearAnimation();
            }
            viewHolder.merchantIdView.setText(merchant.getMerchantId());
            viewHolder.merchantNameView.setText(merchant.getMerchantName());
            viewHolder.balanceView.setText(amountFormat.format(merchant.getBalance().getValue()));
            viewHolder.currencyView.setText(merchant.getBalance().getCurrency().getSymbol());
            viewHolder.merchantCodeView.setText(merchant.getMerchantId());
            viewHolder.formattedBalanceView.setText(AmountFormatter2.formatAmountWithDecimals(merchant.getBalance(), 2));
            // Both buttons share this adapter's onClick, which tells them apart by view ID.
            viewHolder.detailButton.setOnClickListener(this);
            viewHolder.transactionsButton.setOnClickListener(this);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Collapses the previously expanded row only if its holder is currently laid
                    // out; an off-screen one is simply redrawn collapsed when bound, since
                    // selectedPosition changes below.
                    if (PosMerchantAdapter.this.selectedPosition >= 0) {
                        MerchantViewHolder selectedHolder = (MerchantViewHolder) PosMerchantAdapter.this.recyclerView.findViewHolderForAdapterPosition(PosMerchantAdapter.this.selectedPosition);
                        if (selectedHolder != null) {
                            LinearLayout collapsingLayout = selectedHolder.actionsLayout;
                            PosMerchantAdapter.this.collapseItem(collapsingLayout);
                        }
                    }
                    // getAdapterPosition gives the holder's current position, which can differ
                    // from the position captured at bind time.
                    PosMerchantAdapter.this.selectedPosition = viewHolder.getAdapterPosition();
                    int expandPosition = PosMerchantAdapter.this.selectedPosition;
                    if (PosMerchantAdapter.this.recyclerView != null && PosMerchantAdapter.this.recyclerView.findViewHolderForAdapterPosition(expandPosition) != null) {
                        final View actionsView = ((MerchantViewHolder) PosMerchantAdapter.this.recyclerView.findViewHolderForAdapterPosition(expandPosition)).actionsLayout;
                        if (actionsView != null) {
                            // 136.9dp at density 2.0 gives 273.8px.
                            float dens = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9f, PosMerchantAdapter.this.context.getResources().getDisplayMetrics());
                            // The actions area starts 1px tall and visible, then grows to full
                            // height.
                            actionsView.getLayoutParams().height = 1;
                            actionsView.setVisibility(View.VISIBLE);
                            final float f = dens;
                            Animation animation = new Animation() {
                                @Override
                                protected final void applyTransformation(float interpolatedTime, Transformation t) {
                                    // Height and alpha both follow the interpolated time; halfway
                                    // through, at density 2.0, the row is round(273.8 * 0.5) =
                                    // 137px tall at alpha 0.5.
                                    actionsView.getLayoutParams().height = Math.round(f * interpolatedTime);
                                    actionsView.setAlpha(1.0f * interpolatedTime);
                                    actionsView.requestLayout();
                                }

                                @Override
                                public final boolean willChangeBounds() {
                                    return true;
                                }
                            };
                            // Duration is the height in dp truncated to a whole number, times 2
                            // ms; at density 2.0 that is (int)(273.8 / 2.0) = 136, so 272 ms.
                            animation.setDuration((long) (((float) ((int) (dens / actionsView.getContext().getResources().getDisplayMetrics().density))) * 2.0f));
                            actionsView.startAnimation(animation);
                            // The content grows horizontally from zero width over 300 ms while the
                            // height animates; fillAfter keeps it at full scale once finished.
                            ScaleAnimation scaleX = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f);
                            scaleX.setDuration(300);
                            scaleX.setFillAfter(true);
                            scaleX.setInterpolator(actionsView.getContext(), android.R.anim.decelerate_interpolator);
                            actionsView.findViewById(R.id.pos_merchant_row_actions_content).startAnimation(scaleX);
                            return;
                        }
                        return;
                    }
                }
            });
            viewHolder.actionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Tapping the actions area collapses its own row and clears the selection.
                    LinearLayout collapsingLayout = ((MerchantViewHolder) PosMerchantAdapter.this.recyclerView.findViewHolderForAdapterPosition(viewHolder.getAdapterPosition())).actionsLayout;
                    PosMerchantAdapter.this.collapseItem(collapsingLayout);
                    PosMerchantAdapter.this.selectedPosition = -1;
                }
            });
        }
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                // The query and each field are passed through replaceTurkishChars, lower-cased and
                // then upper-cased in the English locale, so the match ignores case; "abc" and
                // "ABC" both become "ABC".
                String upperString = TurkishStringUtils.replaceTurkishChars(constraint.toString()).toLowerCase().toUpperCase(Locale.ENGLISH);
                FilterResults results = new FilterResults();
                List<PosMerchant> filteredResults = new ArrayList<>();
                String name;
                String id;
                // Always searches the full merchants list, so a shorter query widens the result
                // again.
                for (PosMerchant item : PosMerchantAdapter.this.merchants) {
                    name = TurkishStringUtils.replaceTurkishChars(item.getMerchantName()).toLowerCase().toUpperCase(Locale.ENGLISH);
                    id = TurkishStringUtils.replaceTurkishChars(item.getMerchantId()).toLowerCase().toUpperCase(Locale.ENGLISH);
                    // The name is checked first and the ID only when the name does not match, so
                    // each merchant is added at most once.
                    if (name.contains(upperString)) {
                        filteredResults.add(item);
                    } else if (id.contains(upperString)) {
                        filteredResults.add(item);
                    }
                }
                results.values = filteredResults;
                return results;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the bound list; merchants keeps the full set.
                PosMerchantAdapter.this.filteredMerchants = (List) results.values;
                // The old selected position refers to the previous list, so the selection is
                // cleared before rebinding.
                PosMerchantAdapter.this.selectedPosition = -1;
                PosMerchantAdapter.this.notifyDataSetChanged();
            }
        };
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // Both buttons act on the merchant at selectedPosition, so the row whose buttons were
        // tapped must be the selected one.
        switch (v.getId()) {
            case R.id.pos_merchant_row_detail:
                intent = new Intent(this.context, PosDetailActivity.class);
                // putExtra with a PosMerchant compiles only because PosMerchant is Serializable or
                // Parcelable.
                intent.putExtra("posMerchant", this.filteredMerchants.get(this.selectedPosition));
                this.context.startActivity(intent);
                // Collapses the expanded row after starting the screen so it comes back closed.
                collapseSelected();
                return;
            case R.id.pos_merchant_row_transactions:
                intent = new Intent(this.context, PosTransactionListActivity.class);
                intent.putExtra("posMerchant", this.filteredMerchants.get(this.selectedPosition));
                this.context.startActivity(intent);
                collapseSelected();
                return;
            default:
                return;
        }
    }

    /**
     * Animates an actions area shut from its full height; a null view is ignored.
     */
    final void collapseItem(View actionsLayout) {
        if (actionsLayout != null) {
            final View view = actionsLayout;
            // Full height in pixels, rounded; at density 2.0 that is 274.
            final float height = (float) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9f, this.context.getResources().getDisplayMetrics()));
            Animation animation = new Animation() {
                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the last frame the view is hidden instead of being set to zero height,
                    // and its height is left as it was.
                    if (interpolatedTime == 1.0f) {
                        view.setVisibility(View.GONE);
                        return;
                    }
                    // Height shrinks linearly; at density 2.0 and halfway through, 274 - (int)(274
                    // * 0.5) = 137px.
                    view.getLayoutParams().height = ((int) height) - ((int) (((float) ((int) height)) * interpolatedTime));
                    view.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            // Duration is the height in dp, 1 ms per dp; at density 2.0 that is 274 / 2.0 = 137
            // ms.
            animation.setDuration((long) ((int) (height / view.getContext().getResources().getDisplayMetrics().density)));
            view.startAnimation(animation);
            // The content shrinks horizontally to zero over 300 ms with an accelerating curve and
            // stays that way because of fillAfter.
            ScaleAnimation scaleX = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f);
            scaleX.setDuration(300);
            scaleX.setFillAfter(true);
            scaleX.setInterpolator(view.getContext(), android.R.anim.accelerate_interpolator);
            view.findViewById(R.id.pos_merchant_row_actions_content).startAnimation(scaleX);
        }
    }

    @Override
    public final int getItemCount() {
        // A null filtered list counts as empty.
        if (this.filteredMerchants == null) {
            return 0;
        }
        return this.filteredMerchants.size();
    }

    public final void collapseSelected() {
        // Collapses the holder for selectedPosition if one is currently shown.
        MerchantViewHolder selectedHolder = this.recyclerView == null ? null : (MerchantViewHolder) this.recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
        if (selectedHolder != null) {
            collapseItem(selectedHolder.actionsLayout);
        }
        // The selection is cleared even when the selected row is off screen and no animation runs.
        this.selectedPosition = -1;
    }
}
