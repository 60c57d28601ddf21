/*
 * Keeps the device's geofences in a local SQLite table. GeofenceTracker passes the server's
 * geofence array to updateLocations, which replaces the stored set with a mark-and-sweep using
 * addLocation and hasLocation. markEntered and markExited flip a row's is_entered flag, and
 * getLocations reads every row back as LocationModel objects. Each method opens and closes its own
 * database handle and logs failures instead of throwing.
 */
package com.pelteno.insider.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelteno.insider.Insider;
import com.pelteno.insider.e.LocationModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeofenceDatabase extends SQLiteOpenHelper {

    private String tableName = "location";
    /**
     * Projection used only by hasLocation; getLocations selects all columns instead.
     */
    private final String[] columns = new String[]{"identifier", "is_entered", "radius", "latitude", "longitude"};
    /**
     * active is the keep flag for the sweep in updateLocations; the methods here store is_entered
     * as 0 or 1.
     */
    private String createTableSql = "create table if not exists " + tableName + " ("
            + "id integer primary key autoincrement, "
            + "identifier text,"
            + "is_entered integer,"
            + "active integer,"
            + "radius integer,"
            + "latitude real,"
            + "longitude real)";

    private final String isEnteredIndexSql = "CREATE INDEX isenteredindex ON " + tableName + "(is_entered)";
    private final String identifierIndexSql = "CREATE INDEX identifierindex ON " + tableName + "(identifier)";

    /**
     * The file is opened at schema version 1. Changing that number runs onUpgrade or onDowngrade,
     * which drop every stored geofence.
     */
    public GeofenceDatabase(Context context) {
        super(context, "insiderLocationDatabase", null, 1);
    }

    /**
     * Returns rows whatever their active flag. If a query or read fails, the exception is logged
     * and the rows collected so far are returned, possibly none.
     */
    public ArrayList<LocationModel> getLocations() {

        ArrayList<LocationModel> locations = new ArrayList<>();

        try {

            SQLiteDatabase db = this.getReadableDatabase();
            String selectQuery = "SELECT * FROM " + tableName;
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    final LocationModel model = new LocationModel();
                    model.setIdentifier(cursor.getString(cursor
                            .getColumnIndex("identifier")));
                    model.setEntered(cursor.getInt(cursor
                            .getColumnIndex("is_entered")));

                    model.setRadius(cursor.getInt(cursor
                            .getColumnIndex("radius")));
                    model.setLatitude(cursor.getDouble(cursor
                            .getColumnIndex("latitude")));
                    model.setLongitude(cursor.getDouble(cursor
                            .getColumnIndex("longitude")));
                    locations.add(model);
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            db.close();

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

        return locations;
    }

    /**
     * The identifier is bound rather than concatenated, so quotes in it cannot break the
     * statement. An unknown identifier updates no rows.
     */
    public void markExited(String identifier) {
        try {
            String updateSql = "UPDATE " + tableName + " SET is_entered = 0 WHERE identifier = ?";
            executeSql(updateSql, new Object[]{identifier});
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * A new row starts active with is_entered 0. For an identifier that already exists, only
     * active is set back to 1, so its stored radius, coordinates and is_entered value stay
     * unchanged.
     */
    public void addLocation(String identifier, int radius, double latitude, double longitude) {
        try {
            if (!hasLocation(identifier)) {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("identifier", identifier);
                values.put("is_entered", 0);
                values.put("active", 1);
                values.put("radius", radius);
                values.put("latitude", latitude);
                values.put("longitude", longitude);

                db.insert(tableName, null, values);
                db.close();
            } else {
                String updateSql = "UPDATE " + tableName + " SET active = 1 WHERE identifier = ?";
                executeSql(updateSql, new Object[]{identifier});
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Example: A and B are stored and the array holds B and C. All rows go to active 0, B is
     * reactivated, C is inserted, and the delete removes A. A null or empty array leaves the table
     * untouched.
     */
    public void updateLocations(JSONArray locations) {
        try {
            if (locations != null && locations.length() > 0) {
                String updateSql = "UPDATE " + tableName + " SET active = 0 WHERE active = 1";
                executeSql(updateSql);
                // A missing or mistyped key makes getString, getInt or getDouble throw. That ends
                // the loop and skips the delete, so rows not yet re-added remain with active 0
                // until a later successful update.
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject locationObject = locations.getJSONObject(i);
                    addLocation(locationObject.getString("identifier"),
                            locationObject.getInt("radius"),
                            locationObject.getDouble("latitude"),
                            locationObject.getDouble("longitude"));
                }
                String deleteSql = "DELETE FROM " + tableName + " WHERE active = 0";
                executeSql(deleteSql);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    public void markEntered(String identifier) {

        try {
            String updateSql = "UPDATE " + tableName + " SET is_entered = 1 WHERE identifier = ?";
            executeSql(updateSql, new Object[]{identifier});
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Serves the fixed UPDATE and DELETE in updateLocations, which take no arguments.
     */
    public void executeSql(String sql) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql);
            db.close();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    // Runs a statement with bound arguments instead of inlined values.
    public void executeSql(String sql, Object[] bindArgs) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sql, bindArgs);
            db.close();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * LIMIT 1 is appended to the selection text, so the query stops at the first match. A failure
     * is logged and reports false, which makes addLocation insert a new row.
     */
    public boolean hasLocation(String identifier) {
        boolean result = false;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.query(tableName, columns, "identifier = ? LIMIT 1", new String[]{identifier}, null, null, null);

            if (cursor != null && cursor.getCount() > 0)
                result = true;

            if (cursor != null) {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return result;
    }

    /**
     * Runs when the database file is first created, building the table and its two column indexes.
     * A failure is logged and leaves no table behind.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {
            sqLiteDatabase.execSQL(createTableSql);
            sqLiteDatabase.execSQL(isEnteredIndexSql);
            sqLiteDatabase.execSQL(identifierIndexSql);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + tableName);
            onCreate(db);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Any version change discards all stored geofences. Rows come back only through later
     * addLocation or updateLocations calls.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName);
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }
}
