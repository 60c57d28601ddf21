/*
 * Exposes three SQLite tables (stats, TagQueue, RegistrationQueue) as a ContentProvider, under an
 * authority taken from ProviderUris. onCreate must run first: it builds the static UriMatcher and
 * the DatabaseHelper that every other method uses. Each data method maps the URI to a table, opens
 * the writable database through openDatabase and, after a write, notifies observers through the
 * ContentResolver. When the database cannot be opened, delete and update return 0, and insert and
 * query return null, instead of throwing. The metrics/# pattern is recognized only by getType;
 * delete, insert, query and update treat it as an unknown URI.
 */
package com.ralnevan.sdk.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.ralnevan.sdk.util.Logger;

import java.util.Arrays;

import unnamed.DatabaseHelper;
import unnamed.ProviderUris;

public class Provider extends ContentProvider {

    private static final String TAG = "Provider";

    private ProviderUris uris;
    private DatabaseHelper dbHelper;
    /**
     * Static, so it is shared by all instances; each onCreate call replaces it.
     */
    private static UriMatcher uriMatcher;

    private static final String TABLE_STATS = "stats";
    private static final String TABLE_TAGS = "TagQueue";
    private static final String TABLE_REGISTRATIONS = "RegistrationQueue";

    /**
     * Codes returned by uriMatcher.match; a URI matching no pattern yields UriMatcher.NO_MATCH,
     * which reaches the default branches.
     */
    private static final int METRICS = 100;
    private static final int METRIC_ID = 101;
    private static final int TAGS = 200;
    private static final int REGISTRATIONS = 300;

    @Override
    public boolean onCreate() {
        uris = new ProviderUris(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(uris.authority, "metrics", METRICS);
        uriMatcher.addURI(uris.authority, "metrics/#", METRIC_ID);
        uriMatcher.addURI(uris.authority, "tags", TAGS);
        uriMatcher.addURI(uris.authority, "registrations", REGISTRATIONS);

        dbHelper = new DatabaseHelper(getContext());
        // A constructor never yields null, so this returns true unless the DatabaseHelper
        // constructor throws.
        return dbHelper != null;
    }

    /**
     * Returns null when the helper is null or getWritableDatabase throws; the exception is logged
     * and swallowed, and callers treat null as "skip the operation".
     */
    private static SQLiteDatabase openDatabase(final DatabaseHelper dbHelper) {
        try {
            if (dbHelper != null) {
                return dbHelper.getWritableDatabase();
            }
        } catch (final Exception e) {
            Logger.e(TAG, "Error while getting writableDataBase");
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int delCount = 0;
        String table = null;
        switch (uriMatcher.match(uri)) {
            case METRICS:
                table = TABLE_STATS;
                break;
            case TAGS:
                table = TABLE_TAGS;
                break;
            case REGISTRATIONS:
                table = TABLE_REGISTRATIONS;
                break;
            default:
                // The table is resolved before the database is opened, so an unknown URI throws
                // even when the database is unavailable.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        final SQLiteDatabase db = openDatabase(dbHelper);
        if (db != null) {
            // A null selection deletes every row of the table.
            delCount = db.delete(table, selection, selectionArgs);
            // The notification is sent even when no rows were deleted.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case METRICS:
                return "vnd.ralnevan.cursor.dir/stats";
            case METRIC_ID:
                // Only metrics/# gets the single-item type; every other matched URI gets a
                // directory type.
                return "vnd.ralnevan.cursor.item/stats";
            case TAGS:
                return "vnd.ralnevan.cursor.dir/tags";
            case REGISTRATIONS:
                return "vnd.ralnevan.cursor.dir/registrations";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // values must be non-null, because toString is called before any check.
        Logger.d(TAG, "insert(uri=" + uri + ", values=" + values.toString() +
                ")");
        long id = 0;
        Uri idUri = null;
        Uri baseUri;
        int match = uriMatcher.match(uri);
        final SQLiteDatabase db = openDatabase(dbHelper);
        if (db != null) {
            // The URI is checked only after the database opens, so with no database an unknown URI
            // returns null instead of throwing.
            switch (match) {
                case METRICS:
                    id = db.insert(TABLE_STATS, null, values);
                    baseUri = uris.metricsUri();
                    break;
                case TAGS:
                    id = db.insert(TABLE_TAGS, null, values);
                    baseUri = uris.tagsUri();
                    break;
                case REGISTRATIONS:
                    id = db.insert(TABLE_REGISTRATIONS, null, values);
                    baseUri = uris.registrationsUri();
                    break;
                default:
                    throw new UnsupportedOperationException(
                            "Unknown uri: " + uri);
            }
            // SQLiteDatabase.insert returns -1 on failure. For example, id 7 on "metrics" produces
            // metricsUri() with "/7" appended.
            if (id > 0) {
                idUri = ContentUris.withAppendedId(baseUri, id);
                // Observers are notified on the new row's URI, not on the table URI that was
                // passed in.
                getContext().getContentResolver().notifyChange(idUri, null);
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
        return idUri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Logger.d(TAG, "query(uri=" + uri + ", proj=" + Arrays.toString(projection) +
                ")");
        Cursor result = null;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case METRICS:
                qb.setTables(TABLE_STATS);
                break;
            case TAGS:
                qb.setTables(TABLE_TAGS);
                break;
            case REGISTRATIONS:
                qb.setTables(TABLE_REGISTRATIONS);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        final SQLiteDatabase db = openDatabase(dbHelper);

        if (db != null) {
            // No groupBy or having clause is used; projection, selection and sortOrder pass
            // straight through.
            result = qb.query(db, projection, selection, selectionArgs, null,
                    null, sortOrder);
            // Lets observers of this cursor learn of later notifyChange calls on the same URI.
            result.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // values must be non-null, as in insert.
        Logger.d(TAG, "update(uri=" + uri + ", values=" + values.toString() +
                ")");
        int count = 0;
        String table = null;
        switch (uriMatcher.match(uri)) {
            case METRICS:
                table = TABLE_STATS;
                break;
            case TAGS:
                table = TABLE_TAGS;
                break;
            case REGISTRATIONS:
                table = TABLE_REGISTRATIONS;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        final SQLiteDatabase db = openDatabase(dbHelper);
        if (db != null) {
            count = db.update(table, values, selection, selectionArgs);
            // The notification is sent even when count is 0.
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
