/*
 * Backs a ListView with one swipeable row per announcement, reusing inflated rows through a
 * ListItemHolder stored as the view tag. Each bind sets a white background for unread
 * announcements and grey for all others. It also wires the button and the row body to
 * actionListener, and registers this adapter for the row's swipe events. Those events are
 * forwarded so that swiping is enabled while a row opens and disabled when it closes.
 * actionListener is not null-checked, so it must be assigned before any row is tapped or swiped.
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
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.common.Status;

import java.util.List;

public final class SwipeAnnouncementAdapter extends BaseAdapter implements SwipeLayout.SwipeListener {

    /**
     * Called directly without a null check, so it must be set before the list can receive input.
     */
    public SwipeActionListener actionListener;

    private final Context context;

    private List<AnnouncementModel> announcements;

    public SwipeAnnouncementAdapter(Context context, List<AnnouncementModel> announcements) {
        this.context = context;
        this.announcements = announcements;
    }

    @Override
    public final int getCount() {
        return announcements.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns no item, so callers must work from the position instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        final AnnouncementModel announcement = announcements.get(position);
        ListItemHolder holder;

        // Inflates only when no recycled row is offered; otherwise it reuses the holder stored in
        // the tag.
        if (view == null) {
            LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.fragment_swipe_content_view_layout, parent, false);

            holder = new ListItemHolder(view);

            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }

        // Putting Status.Unread first makes the check work even when the announcement's status is
        // null.
        holder.rowContainer.setBackgroundColor(ContextCompat.getColor(context, Status.Unread.equals(announcement.getStatus()) ? R.color.ing_white : R.color.ing_grey));
        ViewUtils.setEnabledRecursively((ViewGroup)view, true);

        ((SwipeLayout) view).addSwipeListener(this);
        holder.primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; it is reassigned whenever the row is
                // rebound.
                actionListener.onPrimaryAction(position);
            }
        });

        holder.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body goes to onSecondaryAction2, while the buttonMarkAsRead
                // view goes to onPrimaryAction.
                actionListener.onSecondaryAction2(position);
            }
        });

        holder.titleView.setText(announcement.getTitle());
        holder.messageView.setText(announcement.getMessage());

        ImageDisplayManager.getInstance().loadWithCallback(announcement.getIconUrl(), holder.iconView, null);

        return view;
    }

    @Override
    public final void onOpen(SwipeLayout swipeLayout) {
        // When a row has fully opened, the listener receives that layout and swiping is marked as
        // enabled.
        actionListener.onSwipeStarted(swipeLayout);
        actionListener.setSwipeEnabled2(true);
    }

    @Override
    public final void onStartOpen(SwipeLayout swipeLayout) {
        actionListener.setSwipeEnabled2(true);
    }

    @Override
    public final void onClose() {
        // Swiping is reported as disabled once the row has closed.
        actionListener.setSwipeEnabled2(false);
    }

    @Override
    public final void onStartClose() {
    }

    /**
     * Caches the child views of one row so rebinding skips the findViewById lookups.
     */
    final class ListItemHolder {

        final View rowContainer;

        final View primaryAction;

        final TextView titleView;

        final TextView messageView;

        final ImageView iconView;

        ListItemHolder(View view) {
            rowContainer = view.findViewById(R.id.linearLayoutItemContainer);
            primaryAction = view.findViewById(R.id.buttonMarkAsRead);
            titleView = (TextView) view.findViewById(R.id.swipeTextViewTitle);
            messageView = (TextView) view.findViewById(R.id.swipeTextViewMessage);
            iconView = (ImageView) view.findViewById(R.id.swipeImageViewIcon);
        }
    }
}
