/*
 * Adapts a list of PushParameters to swipeable push rows. getView inflates or reuses a row, keeps
 * its child views in a holder stored as the row's tag, and on each bind sets the color, texts,
 * icon and click listeners. Clicks and swipe events go to actionListener, so actionListener must
 * be set before the user can touch a row.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;

import java.util.List;

public final class PushListAdapter extends BaseAdapter implements SwipeLayout.SwipeListener {

    private final Context        context;
    private List<PushParameters> pushes;
    public SwipeStateListener    actionListener;

    public PushListAdapter(final Context context, final List<PushParameters> pushes) {
        this.context = context;
        this.pushes = pushes;
    }

    @Override
    public final int getCount() {
        return pushes.size();
    }

    @Override
    public final Object getItem(final int i) {
        // Always null: callers that need the push must read it from their own list by position.
        return null;
    }

    @Override
    public final long getItemId(final int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        final PushParameters push = pushes.get(position);
        PushItemViewHolder holder = null;

        // Only a null convertView is inflated. A reused row gets its holder back from the tag set
        // when it was first inflated.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.li_item_push,
                    parent, false);
            holder = new PushItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PushItemViewHolder) view.getTag();
        }

        // Pending pushes get the detail window background and others the normal one. Setting it on
        // every bind stops a reused row from keeping its old color.
        holder.rowView.setBackgroundColor(ContextCompat.getColor(context,
                push.pending ? R.color.background_detail_window : R.color.background));
        // The row root has to be both a ViewGroup and a SwipeLayout, as the two casts assume. The
        // whole row is enabled on every bind, and this adapter registers as its swipe listener.
        ViewUtils.setEnabledRecursively((ViewGroup) view, true);
        ((SwipeLayout) view).addSwipeListener(this);
        // Both click listeners capture position, so a recycled row reports the index it was last
        // bound to.
        holder.leftActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                actionListener.onItemAction(position);
            }
        });
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                actionListener.onSecondaryAction(position);
            }
        });

        holder.dateText.setText(DateConverter.formatDateDDMMYYYY(push.sendingDate));
        holder.titleText.setText(push.title);

        INGApplication.getInstance();
        // The secure message text is shown only while the session has an active xid; otherwise the
        // non-secure text is shown.
        if (UserSession.hasActiveXid()) {
            holder.messageText.setText(push.secureMessage);
        } else {
            holder.messageText.setText(push.nonSecureMessage);
        }
        ImageDisplayManager.getInstance().loadWithCallback(push.getActionIconUrl(), holder.iconView, null);

        return view;
    }

    @Override
    public final void onOpen(final SwipeLayout swipeLayout) {
        // Opening a row reports that row to the listener and enables swiping. Closing disables it,
        // and the start of a close changes nothing.
        actionListener.onSwipeStarted(swipeLayout);
        actionListener.setSwipeEnabled(true);
    }

    @Override
    public final void onClose() {
        actionListener.setSwipeEnabled(false);
    }

    @Override
    public final void onStartClose() {
        // Do nothing
    }

    @Override
    public final void onStartOpen(final SwipeLayout swipeLayout) {
        actionListener.setSwipeEnabled(true);
    }

    /**
     * Looks up the six row views once for each inflated row.
     */
    final class PushItemViewHolder {

        final View     rowView;
        final View     leftActionView;
        final TextView titleText;
        final TextView dateText;
        final TextView messageText;
        final ImageView iconView;

        PushItemViewHolder(final View view) {
            this.rowView = view.findViewById(R.id.row);
            this.leftActionView = view.findViewById(R.id.left);
            this.titleText = (TextView) view.findViewById(R.id.title_text);
            this.dateText = (TextView) view.findViewById(R.id.date_text);
            this.messageText = (TextView) view.findViewById(R.id.message_text);
            this.iconView = (ImageView) view.findViewById(R.id.action_icon);
        }
    }

}
