/*
 * Stand-in for the older push SDK's message fetch (see RichNotifModel): a message that is not kept
 * yet is fetched from its server (the NotifMessage as JSON), kept in NotifDbHelper and shown in the
 * rich push screen.
 */
package unnamed;

import android.os.AsyncTask;

import com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn.RichNotifActivity;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NotifFetchTask extends AsyncTask<Void, Void, NotifMessage> {
    private final RichNotifActivity activity;
    private final String url;

    public NotifFetchTask(RichNotifActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected NotifMessage doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                NotifMessage message = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), NotifMessage.class);
                if (message != null && message.id != null) {
                    new NotifDbHelper(activity).save(message);
                }
                return message;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(NotifMessage message) {
        if (message != null && !activity.isFinishing()) {
            activity.showNotification(message);
        }
    }
}
