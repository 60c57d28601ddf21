/*
 * Binds bill rows in a ListView and lets at most one row be selected by sliding its second child
 * into view. Each row's child at index 1 is hidden by a negative right margin equal to its width
 * plus 10. selectItem animates the old selection closed and the new one open to margin 0 over 200
 * ms. selectedPosition and selectedView are shared between selectItem and getView, and getView
 * corrects the margin when a recycled row starts or stops showing the selected position. Rows take
 * ready-made display strings from BillRow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.fat.Bill;

import java.util.ArrayList;
import java.util.Calendar;

public final class BillListAdapter extends ArrayAdapter<BillListAdapter.BillRow> {

    private final Context context;
    private final ArrayList<BillRow> items;

    private LayoutInflater inflater;
    /**
     * Reused across getView calls instead of a local, so it always holds the views of the row
     * bound last.
     */
    private BillRowViews holder;
    /**
     * 1900-01-01 00:00:00 in the default time zone. A payment date that formats to the same day is
     * shown as "-".
     */
    private Calendar minDate;
    /**
     * -1 means nothing is selected; only selectItem sets it.
     */
    private int selectedPosition = -1;
    /**
     * Child 1 of the row that is currently open, compared by identity in getView to tell whether a
     * recycled row still holds the selection.
     */
    private View selectedView;
    private Boolean expanded = false;
    private ListView listView;

    public BillListAdapter(Context context, ArrayList<BillRow> items) {
        super(context, R.layout.row_tle_fragment_slim_list, items);
        this.context = context;
        this.items = items;
        minDate = Calendar.getInstance();
        minDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View rowView = v;
        if (rowView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_tle_fragment_slim_list, null);
            ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);

            holder = new BillRowViews();
            holder.icon = (ImageView) rowView.findViewById(R.id.text_view_item_icon);
            holder.title = (TextView) rowView.findViewById(R.id.text_view_item_title);
            holder.code = (TextView) rowView.findViewById(R.id.common_value_text_view);
            holder.amount = (TextView) rowView.findViewById(R.id.slim_value_amount);
            holder.dueDate = (TextView) rowView.findViewById(R.id.slim_value_date);
            holder.status = (TextView) rowView.findViewById(R.id.slim_value_amount_type);
            holder.paymentDate = (TextView) rowView.findViewById(R.id.text_view_item_subtitle);
            holder.container = (LinearLayout) rowView.findViewById(R.id.container);

            // The tag carries the holder so that a recycled row skips the findViewById lookups.
            rowView.setTag(holder);
        } else {
            holder = (BillRowViews) rowView.getTag();
        }

        holder.icon.setImageDrawable(items.get(position).icon);
        holder.title.setText(items.get(position).name);
        holder.code.setText(items.get(position).code);
        holder.amount.setText(items.get(position).amount);
        holder.dueDate.setText(items.get(position).dueDate);
        holder.status.setText(items.get(position).status);
        // paymentDate must not be null because equals is called on it; it is compared against the
        // sentinel date formatted as DDMMYYYY.
        if (items.get(position).paymentDate.equals(DateConverter.formatDateDDMMYYYY(minDate.getTime()))) {
            holder.paymentDate.setText("-");
        } else {
            holder.paymentDate.setText(items.get(position).paymentDate);
        }

        // A recycled row takes the margin of the position it now shows.
        View slide = ((LinearLayout) rowView).getChildAt(1);
        LinearLayout.LayoutParams slideParams = (LinearLayout.LayoutParams) slide.getLayoutParams();
        // The selected row is opened only when it is not already the tracked view, so an open row
        // that is bound again is not reset.
        if (position == selectedPosition) {
            if (slide != selectedView) {
                selectedView = slide;
                // A single-item list keeps its margin, matching selectItem, which opens a row only
                // when there is more than one item.
                if (slideParams != null && items.size() > 1) {
                    slideParams.rightMargin = 0;
                }
            }
        } else if (slide == selectedView) {
            selectedView = null;
            if (slideParams != null) {
                slideParams.rightMargin = (slide.getWidth() + 10) * -1;
            }
        }

        return rowView;
    }

    /**
     * Moves the selection to newPosition in the given list. It closes any open view, then opens
     * child 1 of the target row if that row is on screen, and finally calls notifyDataSetChanged
     * so getView can reconcile recycled rows. A null or empty item list does nothing.
     */
    public final void selectItem(int newPosition, ListView list) {
        if (items != null && items.size() > 0) {
            // With 5 items, a newPosition of 5 or more wraps to 0.
            if (newPosition >= items.size()) {
                newPosition = 0;
            }
            if (selectedView != null) {
                final View collapse = selectedView;
                if (collapse != null) {
                    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) collapse.getLayoutParams();
                    if (params != null) {
                        // Animates from the current margin to fully hidden; for example, a width
                        // of 300 ends at -310.
                        ValueAnimator animator = ValueAnimator.ofInt(params.rightMargin, (collapse.getWidth() + 10) * -1);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            public final void onAnimationUpdate(ValueAnimator animation) {
                                params.rightMargin = (Integer) animation.getAnimatedValue();
                                collapse.requestLayout();
                            }
                        });
                        animator.setDuration(200);
                        animator.start();
                    }
                }
            }
            selectedPosition = newPosition;
            listView = list;
            if (selectedPosition == items.size() && (items.size() > 0)) {
                selectedPosition = items.size() - 1;
            }

            final int expandPosition = selectedPosition;
            final ListView listView = this.listView;
            int firstViewVisualIndex = listView.getFirstVisiblePosition();
            // With a first visible position of 4 and 6 children, the last visible position is 9.
            int lastViewVisualIndex = (firstViewVisualIndex + listView.getChildCount() - 1);
            View target = null;
            // An off-screen position gets no view here; getView marks its row once it is shown. A
            // visible one uses child 1 of its row, indexed from the first visible position.
            if ((expandPosition < firstViewVisualIndex) || (expandPosition > lastViewVisualIndex)) {
                target = null;
            } else {
                // Child indices count from the first visible position; for example, position 7
                // with first visible position 4 uses child 3.
                target = ((LinearLayout) listView.getChildAt(expandPosition - firstViewVisualIndex)).getChildAt(1);
            }
            if ((target != null) && (items.size() > 1)) {
                final View finalTarget = target;
                // post runs the open animation later on the UI thread, after selectItem has stored
                // the target and requested the redraw.
                finalTarget.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Converting 0 dp gives 0 px, so the opened row ends at margin 0, the same
                        // value getView sets.
                        float px20dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, getContext().getResources().getDisplayMetrics());
                        final LinearLayout.LayoutParams finalParams = (LinearLayout.LayoutParams) finalTarget.getLayoutParams();
                        if (finalParams != null) {
                            ValueAnimator animator = ValueAnimator.ofInt(finalParams.rightMargin, Math.round(px20dp));
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                public final void onAnimationUpdate(ValueAnimator animation) {
                                    finalParams.rightMargin = (Integer) animation.getAnimatedValue();
                                    finalTarget.requestLayout();
                                }
                            });

                            animator.setDuration(200);
                            animator.start();
                        }
                    }
                });
            }
            // When the target is off screen this stores null, so getView's slide != selectedView
            // check opens the row once it is bound.
            selectedView = target;
            notifyDataSetChanged();
        }
    }

    /**
     * One bill with its display strings, which getView copies unchanged into the row.
     */
    public static final class BillRow {
        Bill bill;
        String name, code, amount;
        String dueDate, status, paymentDate;
        Drawable icon;

        public BillRow(Bill bill, String name, String code, String amount, String dueDate, String status, String paymentDate, Drawable icon) {
            this.bill = bill;
            this.name = name;
            this.code = code;
            this.amount = amount;
            this.dueDate = dueDate;
            this.status = status;
            this.paymentDate = paymentDate;
            this.icon = icon;
        }
    }

    public static final class BillRowViews {
        ImageView icon;
        TextView title;
        TextView code;
        TextView amount;
        TextView dueDate;
        TextView status;
        TextView paymentDate;
        LinearLayout container;
    }
}
