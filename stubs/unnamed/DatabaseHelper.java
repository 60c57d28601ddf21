/*
 * Stand-in for the older push SDK's queue database (com.ralnevan; see RichNotifModel): the tables
 * its provider serves, the usage metrics ("stats"), the tags and the registrations waiting to be
 * sent, each row a JSON payload.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "ralnevan_queues.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"stats", "TagQueue", "RegistrationQueue"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT, created INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
