/*
 * Stand-in for the older push SDK's message store (see RichNotifModel): the inbox's messages in a
 * SQLite table (the message as JSON, its read flag "true"/"false", when it came), and the SDK's
 * flag (the inbox was seen).
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NotifDbHelper extends SQLiteOpenHelper {
    private static final String TABLE = "notifications";
    private final Context context;

    public NotifDbHelper(Context context) {
        super(context.getApplicationContext(), "ralnevan_notifications.db", null, 1);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, json TEXT, read TEXT, received INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps a message (a newer copy replaces the old one, which keeps its read flag). */
    public void save(NotifMessage message) {
        ContentValues values = new ContentValues();
        values.put("json", new Gson().toJson(message));
        if (getWritableDatabase().update(TABLE, values, "id = ?", new String[]{message.id}) == 0) {
            values.put("id", message.id);
            values.put("read", "false");
            values.put("received", System.currentTimeMillis());
            getWritableDatabase().insert(TABLE, null, values);
        }
    }

    public NotifMessage getNotification(String id) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"json"}, "id = ?", new String[]{id}, null, null, null)) {
            return c.moveToFirst() ? new Gson().fromJson(c.getString(0), NotifMessage.class) : null;
        }
    }

    /** In the order they came (the inbox's order). */
    public ArrayList<NotifMessage> getNotifications() {
        ArrayList<NotifMessage> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new Gson().fromJson(c.getString(0), NotifMessage.class));
            }
        }
        return list;
    }

    public boolean isRead(String id) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"read"}, "id = ?", new String[]{id}, null, null, null)) {
            return c.moveToFirst() && "true".equals(c.getString(0));
        }
    }

    public void setRead(String id, String read) {
        ContentValues values = new ContentValues();
        values.put("read", read);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{id});
    }

    public void updateReadStatus(String id, String read) {
        setRead(id, read);
    }

    public int getUnreadCount() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE read <> ?", new String[]{"true"})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void delete(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    public void setFlag(String flag) {
        context.getSharedPreferences("ralnevan", Context.MODE_PRIVATE).edit().putString("inbox_seen", flag).apply();
    }
}
