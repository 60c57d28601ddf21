/*
 * Shows detail rows and slides one row's panel into view by animating its right margin to zero. A
 * newly inflated row slides in its details layout if it sits at selectedPosition. When
 * selectedPosition is 0, only the first row this adapter inflates slides in. slideTo moves the
 * highlight: it slides the previously highlighted view out past its width, records the new
 * position and list, and slides in the second child of the matching on-screen row. It then
 * refreshes the list. highlightedView is the state that slideIn and slideTo share.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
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

import java.io.Serializable;
import java.util.List;

public final class SlidingDetailAdapter extends ArrayAdapter<SlidingDetailAdapter.DetailItem> {

    private final Context context;
    private final List<DetailItem> items;
    private LayoutInflater inflater;
    private DetailViewHolder holder;

    /**
     * Last view passed to slideIn, possibly null; slideTo animates it out before highlighting
     * another.
     */
    private View highlightedView;

    /**
     * Set by the constructor and slideTo, and read only when new rows are inflated.
     */
    private int selectedPosition;
    private ListView listView;
    /**
     * One-shot guard so that, with selectedPosition 0, only the first inflated row animates.
     */
    private Boolean animated = false;

    public SlidingDetailAdapter(Context context, List<DetailItem> objects, int selectedPosition) {
        super(context, R.layout.detail_item, objects);
        this.context = context;
        items = objects;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.detail_item, null);

            // style
            ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);

            // views
            holder = new DetailViewHolder();
            holder.iconLeft = (ImageView)convertView.findViewById(R.id.iconLeft);
            holder.iconRight = (ImageView)convertView.findViewById(R.id.iconRight);
            holder.titleView = (TextView)convertView.findViewById(R.id.titleView);
            holder.referenceView = (TextView)convertView.findViewById(R.id.referenceView);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.detailSubtitleView);
            holder.amountView = (TextView)convertView.findViewById(R.id.detailAmountView);
            holder.dateView = (TextView)convertView.findViewById(R.id.detailDateView);
            holder.payerView = (TextView)convertView.findViewById(R.id.payerView);
            holder.payeeView = (TextView)convertView.findViewById(R.id.payeeView);
            holder.statusView = (TextView)convertView.findViewById(R.id.statusView);
            holder.noteView = (TextView)convertView.findViewById(R.id.noteView);
            holder.channelView = (TextView)convertView.findViewById(R.id.channelView);
            holder.extraView = (TextView)convertView.findViewById(R.id.extraView);
            holder.detailsLayout = (LinearLayout)convertView.findViewById(R.id.detailsLayout);

            // Animation happens only at inflation, so a reused row that comes to show the selected
            // position does not slide in.
            if(selectedPosition == 0) {
                if(!animated) {
                    slideIn(holder.detailsLayout);
                    animated = true;
                }
            }else {
                // animation for the selected item
                if(position == selectedPosition) {
                    slideIn(holder.detailsLayout);
                }
            }

            convertView.setTag(holder);
        }else {
            holder = (DetailViewHolder)convertView.getTag();
        }

        // The same icon is shown on both sides of the row.
        holder.iconLeft.setImageDrawable(items.get(position).icon);
        holder.iconRight.setImageDrawable(items.get(position).icon);
        holder.titleView.setText(items.get(position).title);
        holder.referenceView.setText(items.get(position).reference);
        holder.subtitleView.setText(items.get(position).subtitle);
        holder.amountView.setText(items.get(position).amountText);
        holder.dateView.setText(items.get(position).dateText);
        // Each view gets the field of its own name; extraView shows code.
        holder.payerView.setText(items.get(position).payer);
        holder.payeeView.setText(items.get(position).payee);
        holder.statusView.setText(items.get(position).status);
        holder.noteView.setText(items.get(position).note);
        holder.channelView.setText(items.get(position).channel);
        holder.extraView.setText(items.get(position).code);

        return convertView;
    }

    // helper
    public void slideTo(int positionToSlide, final ListView listView) {
        if(highlightedView!= null && highlightedView != null) {
            final View toRemove = highlightedView;
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)toRemove.getLayoutParams();
            // The target margin is minus the width plus ten; for example a view 300 px wide
            // animates to a right margin of -310.
            ValueAnimator removeAnimation = ValueAnimator.ofInt(layoutParams.rightMargin, ((toRemove.getWidth() + 10) * -1));

            removeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutParams.rightMargin = (Integer) animation.getAnimatedValue();
                    toRemove.requestLayout();
                }
            });

            // The same 200 ms duration as slideIn, so the old and new highlight move together.
            removeAnimation.setDuration(200);
            removeAnimation.start();
        }

        this.selectedPosition = positionToSlide;
        this.listView = listView;

        int toSlide = selectedPosition;
        ListView listview = this.listView;

        // Example: with first visible position 4 and five children, last is 8, and toSlide 6 uses
        // child index 2.
        int first = listview.getFirstVisiblePosition();
        int last = first + listview.getChildCount() - 1;

        View toSlideView;

        // On screen, the row root must be a LinearLayout whose child at index 1 slides. Off
        // screen, nothing slides here: a row inflated here would not be part of the list.
        if (toSlide >= first && toSlide <= last) {
            // cell on the screen
            toSlideView = ((LinearLayout) listview.getChildAt(toSlide - first)).getChildAt(1);
        }else {
            // cell is off the screen
            toSlideView = null;
        }

        // A null view still goes through slideIn, which then records no highlighted view.
        slideIn(toSlideView);

        // Rebinding refreshes the texts of the visible rows, but reused rows are not animated
        // again.
        notifyDataSetChanged();
    }

    /**
     * The animation is posted so it runs after the view has been laid out, yet highlightedView is
     * recorded at once.
     */
    private void slideIn(final View view) {
        if(view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Zero dip converts to zero pixels, so the margin always animates to 0.
                    float translation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getContext().getResources().getDisplayMetrics());
                    // The cast requires the view's parent to be a LinearLayout.
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                    ValueAnimator animation = ValueAnimator.ofInt(layoutParams.rightMargin, Math.round(translation));
                    
                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            layoutParams.rightMargin = (Integer) animation.getAnimatedValue();
                            view.requestLayout();
                        }
                    });

                    animation.setDuration(200);
                    animation.start();
                }
            });
        }
        highlightedView = view;
    }

    public static final class DetailViewHolder {
        ImageView iconLeft, iconRight;
        TextView titleView, subtitleView, dateView, amountView, referenceView, statusView, channelView, extraView;
        TextView noteView;
        TextView payerView;
        TextView payeeView;
        LinearLayout detailsLayout;
    }

    /**
     * icon is transient, so a deserialized item has a null drawable.
     */
    public static final class DetailItem implements Serializable {
        String title, subtitle, amountText, dateText, code, payer, payee, reference, status, note, channel;
        transient Drawable icon;

        /**
         * Parameter order differs from the fields: reference comes second and code sixth.
         */
        public DetailItem(String title, String reference, String subtitle, String amountText, String dateText, String code, String payer, String payee, String status, String note, String channel, Drawable icon) {
            this.title = title;
            this.code = code;
            this.icon = icon;
            this.reference = reference;
            this.status = status;
            this.subtitle = subtitle;
            this.amountText = amountText;
            this.dateText = dateText;
            this.payer = payer;
            this.payee = payee;
            this.note = note;
            this.channel = channel;
        }
    }
}
