package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;

import java.util.List;

/**
 * The older push SDK's pushes in the notifications screen (NotificationsActivity), as swipeable
 * rows like the push list's (PushListAdapter): a tap on a row opens it, the swiped-open action
 * deletes it; both and the swipe state go to actionListener by position.
 */
public final class NotificationsAdapter extends BaseAdapter implements SwipeLayout.SwipeListener {
    private final Context context;
    public List<NotifMessage> items;
    public SwipeStateListener actionListener;

    public NotificationsAdapter(Context context, List<NotifMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.li_item_push, parent, false);
            ((SwipeLayout) view).addSwipeListener(this);
        }
        NotifMessage message = items.get(position);
        ((TextView) view.findViewById(R.id.title_text)).setText(message.title);
        ((TextView) view.findViewById(R.id.message_text)).setText(message.text);
        view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onItemAction(position);
            }
        });
        view.findViewById(R.id.row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onSecondaryAction(position);
            }
        });
        return view;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        actionListener.onSwipeStarted(swipeLayout);
        actionListener.setSwipeEnabled(true);
    }

    @Override
    public void onClose() {
        actionListener.setSwipeEnabled(false);
    }

    @Override
    public void onStartClose() {
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        actionListener.setSwipeEnabled(true);
    }
}
