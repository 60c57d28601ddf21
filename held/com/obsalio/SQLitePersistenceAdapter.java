/*
 * Keeps StorageObject instances as rows in one SQLite table, storing each object's JSON and
 * concrete class name so it can be rebuilt later. The public fetch, save and remove methods only
 * queue work on a single worker thread. Database access therefore runs one task at a time, in call
 * order, and fetch results reach the listener on that thread. Saving can also delete the rows of
 * contained objects in the same transaction, so the new row and those deletions commit together or
 * not at all.
 */
package com.obsalio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SQLitePersistenceAdapter implements PersistenceAdapter {

    private final Gson gson;

    /**
     * Opened once in the constructor and shared by every queued task.
     */
    private final SQLiteDatabase database;
    private final ExecutorService executorService;

    SQLitePersistenceAdapter(Context context, Gson gson) {
        SQLiteHelper helper = new SQLiteHelper(context);
        database = helper.getWritableDatabase();
        executorService = Executors.newSingleThreadExecutor();

        this.gson = gson;
    }

    @Override
    public void fetchObjects(final OnFetchCompletedListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The listener receives null instead of a list when the query itself fails.
                listener.onFetchCompleted(fetchObjectsInDatabase());
            }
        };
        executorService.execute(runnable);
    }

    @Override
    public void saveObject(final StorageObject object) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                insertObjectToDatabase(object);
            }
        };
        executorService.execute(runnable);
    }

    @Override
    public void removeObject(final StorageObject object) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                removeObjectFromDatabase(object);
            }
        };
        executorService.execute(runnable);
    }

    private List<StorageObject> fetchObjectsInDatabase() {
        try {
            List<StorageObject> objects = new ArrayList<>();
            // Reads every row and column, and later reads use positions 0 for the id, 1 for the
            // JSON and 2 for the class name, matching the column order of the table definition.
            Cursor cursor = database.query(
                    SQLiteHelper.TABLE_REQUESTS, null, null, null, null, null, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String className = cursor.getString(2);

                try {
                    // The class is found by its stored name and Gson fills it from the JSON; the
                    // row id becomes the object's storage id so it can be removed later.
                    StorageObject object = (StorageObject) gson.fromJson(cursor.getString(1), Class.forName(className));
                    object.setStorageId(cursor.getInt(0));
                    objects.add(object);
                } catch (Exception e) {
                } catch (Error e) {
                    // Only an Error reaches this branch, and it deletes the row; an Exception
                    // above only leaves the object out of the list and keeps its row.
                    removeObjectFromDatabase(cursor.getInt(0));
                    Obsalio.logger().d("Fetch \"" + cursor.getString(2) + "\" object failed with data \n" + cursor.getString(1));
                }
                cursor.moveToNext();
            }

            cursor.close();
            return objects;

        } catch (Exception e) {
            Obsalio.logger().d("Fetch query failed.");
        } catch (Error e) {
            Obsalio.logger().d("GSON.fromJson() error occured!! Reason :: Android OS.");
        }

        return null;
    }

    private boolean insertObjectToDatabase(StorageObject object) {
        // Any storage id other than -1 means the object already has a row, so nothing is written.
        if (object.getStorageId() != -1L) {
            return false;
        }

        try {
            String data = gson.toJson(object);

            database.beginTransactionNonExclusive();

            ContentValues values = new ContentValues(2);
            values.put(SQLiteHelper.COLUMN_DATA, data);
            values.put(SQLiteHelper.COLUMN_CLASS_NAME, object.getClass().getName());

            long returnId = database.insert(SQLiteHelper.TABLE_REQUESTS, null, values);

            if (returnId != -1L) {
                // The id is set before the contained rows are removed and is reset below if that
                // removal fails, so it reflects whether the row was committed.
                object.setStorageId(returnId);

                // The insert commits only if the contained objects were removed as well
                List<Long> containedIds = object.getContainedIds();
                // For example, contained ids [4, 5] where only row 4 exists give a delete count of
                // 1, not 2. The transaction then ends without being marked successful, so the new
                // row is rolled back.
                if (containedIds == null || containedIds.size() <= 0 || removeObjectsFromDatabaseViaIdList(containedIds)) {
                    database.setTransactionSuccessful();
                } else {
                    object.setStorageId(-1L);
                }

                database.endTransaction();

            } else {
                database.endTransaction();
                return false;
            }
        } catch (Exception | Error e) {
            Obsalio.logger().d("Insert object failed.");
        }

        return true;
    }

    private boolean removeObjectFromDatabase(StorageObject object) {
        try {
            // An object never saved has id -1, which no autoincrement id matches, so nothing is
            // deleted and false is returned.
            String where = SQLiteHelper.COLUMN_ID + "=" + object.getStorageId();
            int removedCount = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            return removedCount > 0;
        } catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
        }

        return false;
    }

    private boolean removeObjectsFromDatabaseViaIdList(List<Long> idList) {
        try {
            String where = SQLiteHelper.COLUMN_ID + " IN " + prepareIdSet(idList);
            int removedCount = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            // True only when the deleted count equals the list length, so a list with a duplicate
            // such as [4, 4] deletes one row and still reports failure.
            return (removedCount == idList.size());
        } catch (Exception e) {
            Obsalio.logger().d("Delete object list failed.");
        }

        return false;
    }

    private boolean removeObjectFromDatabase(Integer id) {
        try {
            String where = SQLiteHelper.COLUMN_ID + "=" + id;
            int removedCount = database.delete(SQLiteHelper.TABLE_REQUESTS, where, null);
            return removedCount > 0;
        } catch (Exception e) {
            Obsalio.logger().d("Delete object failed.");
        }

        return false;
    }

    /**
     * Builds an SQL IN list, for example [3, 7] becomes "(3,7)", while a null or empty list
     * becomes "()".
     */
    String prepareIdSet(List<Long> items) {
        if (items == null) {
            return "()";
        } else if (items.size() == 0) {
            return "()";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append('(');

            for (Long item : items) {
                builder.append(item).append(',');
            }
            // Drops the trailing comma the loop leaves; the list is non-empty here, so there is
            // always one.
            builder.setLength(builder.length() - 1);

            return builder.append(')').toString();
        }
    }

    // ------- SQLiteHelper

    static class SQLiteHelper extends SQLiteOpenHelper {
        public static final String TABLE_REQUESTS = "requests";
        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_DATA = "data";
        public static final String COLUMN_CLASS_NAME = "class_name";

        private static final String DATABASE_NAME = "obsalio.db";
        private static final int DATABASE_VERSION = 1;

        private static final String DATABASE_CREATE = "create table " + TABLE_REQUESTS +
                " (" + COLUMN_ID + " integer primary key autoincrement, " +
                COLUMN_DATA + " text not null, " + COLUMN_CLASS_NAME + " text not null);";

        public SQLiteHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * If opening for writing throws, the failure is logged and a readable database is
         * requested instead. An exception from that second attempt is not caught here.
         */
        @Override
        public SQLiteDatabase getWritableDatabase() {
            try {
                return super.getWritableDatabase();
            } catch (Exception e) {
                Obsalio.logger().d("Open database failed.");
            }

            return super.getReadableDatabase();
        }
    }
}
