/*
 * Stand-in for the older push SDK's inbox list (see RichNotifModel): one row a message of the
 * inbox screen's items (its title, its text's preview, unread ones in bold); a tapped row opens
 * the message from the store in RichNotifActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifInboxActivity;

public class InboxAdapter extends BaseAdapter {
    private final Context context;

    public InboxAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return RichNotifInboxActivity.getItems().size();
    }

    @Override
    public NotifMessage getItem(int position) {
        return (NotifMessage) RichNotifInboxActivity.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.rn_inbox_item, parent, false);
        }
        final NotifMessage message = getItem(position);
        TextView title = view.findViewById(R.id.rnItemTitle);
        title.setText(message.title);
        title.setTypeface(null, new NotifDbHelper(context).isRead(message.id) ? Typeface.NORMAL : Typeface.BOLD);
        ((TextView) view.findViewById(R.id.rnItemText)).setText(RichNotifInboxActivity.getPreviewText(message.text));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RichNotifActivity.class);
                intent.putExtra("com.ralnevan.sdk.rn.RETRIEVE_LOCATION", "com.ralnevan.sdk.rn.RETREVE_FROM_DB");
                intent.putExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID", message.id);
                intent.putExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL", message.richModel);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
