/*
 * Stand-in for the older push SDK's inbox load (see RichNotifModel): fetches the inbox from its
 * server ({"messages":[NotifMessage...]}), keeps the messages in NotifDbHelper and lists the kept,
 * unexpired ones in the inbox screen. When there are none, or the server can't be had, the
 * screen's header says so (the kept messages are listed all the same).
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifInboxActivity;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class InboxLoadTask extends AsyncTask<Void, Void, Boolean> {
    private final RichNotifInboxActivity activity;
    private final String url;

    public InboxLoadTask(RichNotifInboxActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    static final class Inbox {
        List<NotifMessage> messages;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                Inbox inbox = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), Inbox.class);
                NotifDbHelper store = new NotifDbHelper(activity);
                if (inbox != null && inbox.messages != null) {
                    for (NotifMessage message : inbox.messages) {
                        store.save(message);
                    }
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (activity.isFinishing()) {
            return;
        }
        List<NotifMessage> items = RichNotifInboxActivity.getItems();
        items.clear();
        for (NotifMessage message : new NotifDbHelper(activity).getNotifications()) {
            if (!message.isExpired()) {
                items.add(message);
            }
        }
        RichNotifInboxActivity.getListView(activity).setAdapter(RichNotifInboxActivity.getAdapter(activity));
        TextView header = (TextView) RichNotifInboxActivity.getHeaderView();
        header.setText(!loaded ? R.string.rn_inbox_error : R.string.rn_inbox_empty);
        header.setVisibility(!loaded || items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
