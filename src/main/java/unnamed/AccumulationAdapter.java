/*
 * Backs a ListView of accumulation entries, binding each entry's start and end dates, amount and
 * either its primary account or its decrypted card number into a recycled row that carries a
 * ViewHolder. Each row's margin layout has a -36dp right margin unless it is the selected row,
 * which sits flush. animate(ListView, int) records the selection, pushes the other visible rows
 * back to -36dp and slides the chosen row to zero over 200 ms. While that animation runs,
 * AccumulationAnimationListener keeps the animating flag set so getView leaves margins alone. The
 * first getView call with data also starts animateMarginReset, which slides that row's margin to
 * zero once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R.id;
import com.dorvevel.ingmobil.R.layout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.Calendar;
import java.util.List;

public final class AccumulationAdapter extends ArrayAdapter<AccumulatingOrangeModel> {
    private final Context context;
    private final List<AccumulatingOrangeModel> accumulations;
    private final AccountListItem account;
    /**
     * A value of -1 means no row is selected, so every row gets the -36dp margin in getView until
     * animate stores a position.
     */
    int selectedPosition = -1;
    private Calendar calendar;
    private LayoutInflater inflater;
    /**
     * Holds the row being bound by the current getView call; it is reassigned on every call, so it
     * refers to that row only during the call.
     */
    private AccumulationAdapter.ViewHolder holder;
    /**
     * Set after the first margin reset so that reset runs once per adapter instance rather than on
     * every bind.
     */
    private Boolean animated = false;
    boolean pendingAnimation = false;
    /**
     * Written by AccumulationAnimationListener at the start and end of the selection animation;
     * while it is true getView skips margin updates, so binds during the animation don't overwrite
     * the animated margin.
     */
    boolean animating = false;
    private View lastAnimatedView;
    ListView listView;

    public AccumulationAdapter(Context context, List<AccumulatingOrangeModel> accumulations, AccountListItem account) {
        super(context, layout.accumulation_listview_item, accumulations);
        this.context = context;
        this.accumulations = accumulations;
        this.account = account;
        this.calendar = Calendar.getInstance();
        this.calendar.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        // With no view to recycle, the layout is inflated, its child views are looked up once and
        // stored as the tag, so later binds skip findViewById.
        if (view == null) {
            this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            view = this.inflater.inflate(layout.accumulation_listview_item, (ViewGroup) null);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            this.holder = new AccumulationAdapter.ViewHolder();
            this.holder.startDate = (TextView) view.findViewById(id.accumulation_item_start_date);
            this.holder.endDate = (TextView) view.findViewById(id.accumulation_item_end_date);
            this.holder.amount = (TextView) view.findViewById(id.accumulation_item_amount);
            this.holder.sourceText = (TextView) view.findViewById(id.accumulation_item_source);
            this.holder.accountText = (TextView) view.findViewById(id.accumulation_item_account);
            this.holder.marginLayout = (LinearLayout) view.findViewById(id.accumulation_item_margin_linear_layout);
            view.setTag(this.holder);
        } else {
            // A recycled row carries the ViewHolder that was stored as its tag when it was
            // inflated.
            this.holder = (AccumulationAdapter.ViewHolder) view.getTag();
        }

        if (!this.animating) {
            // The selected row is shown flush; the others are shifted by 36dp
            boolean isSelected = position == this.selectedPosition;
            float density = this.context.getResources().getDisplayMetrics().density;
            // The existing LayoutParams object is changed and passed back to setLayoutParams so
            // that the new margin triggers a layout pass.
            final LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) this.holder.marginLayout.getLayoutParams();
            if (isSelected) {
                lparams.rightMargin = 0;
                this.holder.marginLayout.setLayoutParams(lparams);
            } else {
                // Example: at density 2.0 the margin is (int)(-72.0) = -72px, and at density 1.5
                // it is -54px.
                lparams.rightMargin = (int) (-36.0F * density);
                this.holder.marginLayout.setLayoutParams(lparams);
            }
        }

        // Runs only on the first bind made while the list has data, and it targets the margin
        // layout of the row bound in that call.
        if (!this.animated && this.accumulations.size() > 0) {
            this.animateMarginReset(this.holder.marginLayout);
            this.animated = true;
        }

        // The dates and the amount are set on every bind, so a recycled row does not keep the
        // previous entry's values in these fields.
        this.holder.startDate.setText(DateConverter.formatDateDDMMYYYY(this.accumulations.get(position).getAccumulationStartDate()));
        this.holder.endDate.setText(DateConverter.formatDateDDMMYYYY(this.accumulations.get(position).getAccumulationEndDate()));
        this.holder.amount.setText(AmountFormatter2.formatAmount(this.accumulations.get(position).getAmount()));
        // The comparison is case-sensitive. Entries whose source type is exactly "Account" show
        // the formatted primary account; any other source shows the card number, decrypted through
        // the application's crypt and then formatted.
        if (this.accumulations.get(position).getMoneyAccumulatingSourceTypes().equals("Account")) {
            this.holder.accountText.setText(this.accumulations.get(position).getPrimaryAccount().getFormattedString());
        } else {
            try {
                this.holder.accountText.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(this.accumulations.get(position).getCreditCard().getCardNumber())));
            } catch (Exception e) {
                this.holder.accountText.setText("");
                e.printStackTrace();
            }
        }

        return view;
    }

    /**
     * Posts the work to the view so it runs later on the UI thread, and the null check covers
     * layout params that are still missing then. With a null view or empty data nothing animates,
     * but lastAnimatedView is still recorded.
     */
    public final void animateMarginReset(final View view) {
        if (view != null && this.accumulations.size() > 0) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    // Zero dp is 0px at any density, so the margin always animates to flush.
                    float moveBy = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, AccumulationAdapter.this.getContext().getResources().getDisplayMetrics());
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams != null) {
                        // Animates from the current right margin (for example -72px at density
                        // 2.0) to 0 over 200 ms. Each frame is written into the same LayoutParams
                        // object, and requestLayout makes the change visible.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{layoutParams.rightMargin, Math.round(moveBy)});
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                                layoutParams.rightMargin = (Integer) valueAnimator.getAnimatedValue();
                                view.requestLayout();
                            }
                        });
                        valueAnimator.setDuration(200L);
                        valueAnimator.start();
                    }

                }
            });
        }

        this.lastAnimatedView = view;
    }

    /**
     * Selects the clicked row: the other visible rows take the -36dp margin again and the clicked
     * row's margin slides to flush, while AccumulationAnimationListener keeps getView off the
     * margins.
     */
    public final void animate(ListView listView, int position) {
        this.listView = listView;
        this.selectedPosition = position;
        float density = this.context.getResources().getDisplayMetrics().density;
        // Only visible positions are touched, and i < getCount() skips positions beyond the data.
        // Every row other than the clicked one is set straight to -36dp with no animation, so a
        // previously selected row snaps back at once.
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            if (i != position && i < getCount()) {
                View other = getItemView(i, listView);
                ((LinearLayout.LayoutParams) other.getLayoutParams()).rightMargin = (int) (-36.0F * density);
                other.requestLayout();
            }
        }
        // Only the clicked row animates, from its current margin to 0. Because the update listener
        // writes into that row's own LayoutParams instance, each frame needs only a requestLayout.
        final View view = getItemView(position, listView);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.rightMargin, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                layoutParams.rightMargin = (Integer) animator.getAnimatedValue();
                view.requestLayout();
            }
        });
        valueAnimator.addListener(new AccumulationAnimationListener(this));
        valueAnimator.setDuration(200L);
        valueAnimator.start();
    }

    /**
     * Maps an adapter position to a view. A visible position selects the ListView child at its
     * offset from the first visible position and returns child 1 of that row's LinearLayout; any
     * other position falls back to the list adapter's getView with no view to recycle. Example:
     * with position 5 first visible, index 7 gives ListView child 2.
     */
    public static View getItemView(int index, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        // Example: with position 5 first visible and 4 children on screen, last is 8.
        int last = listView.getChildCount() + first - 1;
        if (index >= first && index <= last) {
            LinearLayout relativeLayout = (LinearLayout) listView.getChildAt(index - first);
            return relativeLayout.getChildAt(1);
        } else {
            return listView.getAdapter().getView(index, null, listView);
        }
    }

    /**
     * Caches a row's child views; marginLayout is the view whose right margin carries the
     * selection offset.
     */
    public static final class ViewHolder {
        TextView startDate;
        TextView endDate;
        TextView amount;
        TextView sourceText;
        TextView accountText;
        LinearLayout marginLayout;
    }
}
