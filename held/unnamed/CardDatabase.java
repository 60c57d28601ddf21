/*
 * Keeps a contactless-payment wallet's data in one SQLite file, "SAVCBP.db", with tables for the
 * environment, card profiles, LUKs, transaction logs and the default card. The constructor opens
 * the database and derives a storage key once, and encrypt/decrypt use that key for the card data,
 * the mobile keys and each LUK's luk_cl. Cards and LUKs are linked by hash: a card's card_hash (a
 * digest of its profile content) is matched against luk_list.hash when LUKs are loaded or deleted.
 * A card is stored UNINITIALIZED by saveCard and only appears in loadAllCards after initializeCard
 * marks it INITIALIZED. Every public method calls getWritableDatabase again before its query and
 * refreshes the shared db field.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.Settings;

import com.vcpcs10.vcbp.core.lde.data.DC_LUK;
import com.vcpcs10.vcbp.core.lde.data.DC_LUK_Content;
import com.vcpcs10.vcbp.core.vcbpcards.profile.DC_CP;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SQLite-backed storage for the environment, card profiles, LUKs,
 * transaction logs and the default card.
 */
public final class CardDatabase implements ContactlessSession {
	private Context context;
	/**
	 * Reassigned by every public method from dbHelper, so it always holds the helper's current
	 * writable handle.
	 */
	private SQLiteDatabase db;

	private DatabaseHelper dbHelper;
	private final CryptoEngine cipher;
	private final BufferFactory cryptoProvider = BufferFactory.instance;
	/**
	 * Derived once in the constructor; encrypt and decrypt both use it, so a different value makes
	 * stored blobs unreadable.
	 */
	private McbpBuffer storageKey;
	/**
	 * One 0x80 byte followed by 15 zero bytes; encrypt copies a prefix of it to fill out the last
	 * 16-byte block.
	 */
	private static final byte[] padding = new byte[] { (byte) 0x80, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Field initialisers run before the constructor body, so the instance is registered with the
	 * bus before context, db and storageKey are set.
	 */
	private final BusRegistration binding = BusProvider.getInstance().register(this);

	public CardDatabase(final Context pContext, final CryptoEngine pCipher) {
    	context = pContext;
        dbHelper = new DatabaseHelper(context, "SAVCBP.db");
        db = dbHelper.getWritableDatabase();
		cipher = pCipher;
		// The salt argument is not read inside deriveStorageKey; the key depends only on the
		// device and the stored preferences.
		storageKey = deriveStorageKey(null);
    }

	/**
	 * Builds the key as digest(digest(deviceId) || fixed 16 bytes || stored random 16 bytes) and
	 * wipes the intermediate buffers; returns null if a CryptoException occurs.
	 */
	private McbpBuffer deriveStorageKey(String pSalt) {
		SharedPreferences prefs = context.getSharedPreferences("VCBP", Context.MODE_PRIVATE);
        // The random part is created only on first run and kept under "storage", so later runs
        // rebuild the same key.
        if (prefs.getInt("key_created", 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
			editor.putString("storage", cipher.generateRandom(16).toHex());
            editor.putInt("key_created", 1);
            editor.commit();
        }
		// Fixed key component (placeholder value)
		byte[] encoded = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
		McbpBuffer fixBuf = cryptoProvider.wrap(encoded, encoded.length);
		String deviceId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// If ANDROID_ID is null the cached "deviceID" value is used; otherwise the first non-null
		// ANDROID_ID is cached once and not overwritten later.
		if (deviceId == null) {
			deviceId = prefs.getString("deviceID", null);
		} else if (prefs.getString("deviceID", null) == null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("deviceID", deviceId);
			editor.commit();
		}
		try {
			McbpBuffer deviceBuf = cryptoProvider.ofText(deviceId);
			McbpBuffer appBuf = cipher.digest(deviceBuf);
			McbpBuffer storageBuf = cryptoProvider.ofHex(prefs.getString("storage", ""));
			McbpBuffer temp = cryptoProvider.ofLength(appBuf.getLength()
					+ fixBuf.getLength() + storageBuf.getLength());
			temp.append(appBuf);
			temp.append(fixBuf);
			temp.append(storageBuf);
			McbpBuffer key = cipher.digest(temp);
			fixBuf.clear();
			temp.clear();
			return key;
		} catch (CryptoException e) {
			return null;
		}
	}

	/**
	 * Returns true for a null cursor, a cursor with no rows or any exception; otherwise moves to
	 * the first row, so callers read column values directly without calling moveToFirst.
	 */
	private static boolean isCursorEmpty(Cursor cursor) {
		boolean res = false;
		try {
			res = true;
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					res = false;
				}
			}
		} catch (Exception e) {
		}
		return res;
	}
	
	private static void closeAndClear(final Cursor pCursor,
			final ContentValues pContent) {
		closeCursor(pCursor);
		if (pContent != null) {
			pContent.clear();
		}
	}

	private static void closeCursor(final Cursor pCursor) {
		if (pCursor != null) {
			pCursor.close();
		}
	}

	/**
	 * Schema version 2; a fresh install runs onCreate, and an older version-1 database gets only
	 * the default_cards_list table added by onUpgrade.
	 */
	public final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context pContext, String pName) {
            super(pContext, pName, null, 2);
        }

        @Override
        public final void onCreate(final SQLiteDatabase pDb) {
            final String sql1 = "CREATE TABLE " + "environment_container" + " "
					+ "(" + "cmsmpaid BLOB" + ", " + "lde_initialized String NOT NULL"
					+ ", " + "remoteurl TEXT" + " , " + "mpafgp TEXT"
					+ " , " + "alcd TEXT" + " , " + "mobilekey_conf BLOB" + " , " + "mobilekey_mac BLOB"
					+ " , " + "mno TEXT" + " , " + "latitude DOUBLE"
					+ " , " + "longitude DOUBLE" + " , " + "wspname TEXT" + " ); ";
            pDb.execSQL(sql1);
			final String sql2 = "CREATE TABLE " + "card_profiles_list" + " "
					+ "(" + "card_id TEXT" + ", " + "card_hash TEXT"
					+ ", " + "card_state TEXT" + ", "
					+ "card_atc TEXT" + ", " + "card_data BLOB" + " ); ";
            pDb.execSQL(sql2);
			// internal_counter autoincrements on each insert and so records the order in which
			// LUKs were added.
			final String sql3 = "CREATE TABLE " + "luk_list" + " "
					+ "(" + "luk_id TEXT" + ", " + "luk_info BLOB" + ", "
					+ "luk_cl BLOB" + ", " + "atc_start TEXT" + ", "
					+ "atc_finish TEXT" + ", "
					+ "account_parameter_index TEXT" + ", "
					+ "time_to_live TEXT" + ", " + "hash TEXT" + ", "
					+ "internal_counter INTEGER PRIMARY KEY AUTOINCREMENT" + " ); ";
            pDb.execSQL(sql3);
			final String sql4 = "CREATE TABLE " + "card_transaction_list"
					+ " " + "(" + "card_id TEXT" + ", " + "time_stamp INTEGER"
					+ ", " + "trans_log BLOB" + " ); ";
            pDb.execSQL(sql4);
			final String sql5 = "CREATE TABLE "
					+ "default_cards_list" + " " + "(" + "default_cl TEXT" + " ); ";
			pDb.execSQL(sql5);
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase pDb, final int pOldVersion,
                                    final int pNewVersion) {
            // Version 1 databases lack only default_cards_list, so it is the single table created
            // on upgrade.
            if (pOldVersion < 2) {
                final String sql = "CREATE TABLE " + "default_cards_list"
						+ " " + "(" + "default_cl TEXT" + " ); ";
                pDb.execSQL(sql);
            }
        }
    }

	@Override
	public final int saveEnvironment(EnvironmentRequest pArray) {
		ContentValues itemValues = null;
		Cursor query = null;
		db = dbHelper.getWritableDatabase();
		itemValues = new ContentValues();
		itemValues.put("cmsmpaid", pArray.cmsmpaId.getBytes());

		itemValues.put("lde_initialized", ServiceInitState.INITIALIZED.name());
		itemValues.put("remoteurl", pArray.remoteUrl);

		// Mobile keys are stored encrypted with the storage key; loadEnvironment decrypts them
		// again.
		itemValues.put("mobilekey_conf", encrypt(pArray.mobileKeys.conf)
				.getBytes());
		itemValues.put("mobilekey_mac", encrypt(pArray.mobileKeys.mac)
				.getBytes());

		query = db.query("environment_container",
				new String[] { "cmsmpaid" }, null, null, null, null, null,
				null);
		if (!isCursorEmpty(query)) {
			db.update("environment_container", itemValues, null, null);
		} else {
			db.insert("environment_container", null, itemValues);
		}
		closeAndClear(query, itemValues);
		return EnvironmentResult.SUCCESS;
	}

	@Override
	public final ServiceInitState getLdeState() {
		ServiceInitState state = ServiceInitState.UNINITIALIZED;
		Cursor cursor = null;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("environment_container", new String[] { "cmsmpaid",
				"lde_initialized" }, null, null, null, null, null, null);
		if (!isCursorEmpty(cursor)) {
			final int index = cursor.getColumnIndex("lde_initialized");
			state = ServiceInitState.valueOf(cursor.getString(index));
		}
		closeCursor(cursor);
		return state;
	}

	@Override
	public final void loadEnvironment(ProfileState data) {
		if (data == null) {
			return;
		}
		db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		cursor = db.query("environment_container", new String[] { "cmsmpaid",
				"lde_initialized", "remoteurl", "mobilekey_conf", "mobilekey_mac" },
				null, null, null, null, null, null);
		if (!isCursorEmpty(cursor)) {
			MobileKeyPair mobileKeys = null;
			int index = cursor.getColumnIndex("cmsmpaid");
			ByteBuf cmsmpaIdBuf = new ByteBuf(cursor.getBlob(index));
			String remoteUrl = "";
			index = cursor.getColumnIndex("remoteurl");
			remoteUrl = cursor.getString(index);
			mobileKeys = new MobileKeyPair(
					decrypt(new ByteBuf(cursor.getBlob(cursor.getColumnIndex("mobilekey_conf")))),
					decrypt(new ByteBuf(cursor.getBlob(cursor.getColumnIndex("mobilekey_mac")))));
			data.selected = cmsmpaIdBuf;
			data.error = mobileKeys;
			data.label = remoteUrl;
		}
		closeCursor(cursor);
	}

	@Override
	public final int saveCard(String pCardId, McbpBuffer pCpContentBuf,
			McbpBuffer pTransCounterBuf) throws CryptoException {
		return upsertCard(pCardId, pCpContentBuf, pTransCounterBuf, false);
	}

	@Override
	public final int initializeCard(String pCardId) throws CryptoException {
		return upsertCard(pCardId, null, null, true);
	}

	@Override
	public final int deleteCard(String pCardHash) {
		db = dbHelper.getWritableDatabase();
		db.delete("card_profiles_list",
				"card_id" + " = ? ", new String[] { pCardHash });
		return ErrorCodesB.SUCCESS;
	}

	@Override
	public final int addLuk(final DC_LUK pLukInfo) {
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("luk_info", pLukInfo.getDC_LUK_CONTENT().getLUKInfo()
				.getBytes());
		cv.put("luk_id", pLukInfo.getDC_LUK_ID().toHex());
		cv.put("luk_cl", encrypt(pLukInfo.getDC_LUK_CONTENT().getLUK_CL())
				.getBytes());
		cv.put("atc_start", pLukInfo.getDC_LUK_CONTENT().getATC_Start()
				.toHex());
		cv.put("atc_finish", pLukInfo.getDC_LUK_CONTENT().getATC_Finish()
				.toHex());
		cv.put("account_parameter_index", pLukInfo.getDC_LUK_CONTENT()
				.getAccount_Parameter_Index().toHex());
		cv.put("time_to_live", pLukInfo.getDC_LUK_CONTENT().getTime_To_Live()
				.toHex());
		cv.put("hash", pLukInfo.getDC_LUK_CONTENT().getHash().toHex());

		db.insert("luk_list", null, cv);
		cv.clear();
		return LukInsertResult.SUCCESS;
	}

	@Override
	public final List<DC_LUK> loadLuks(String pCardId) {
		String cardHash = getCardHash(pCardId);
		db = dbHelper.getWritableDatabase();
		List<DC_LUK> lukList = new ArrayList<DC_LUK>();
		Cursor cursor = null;
		cursor = db.query("luk_list", new String[] { "luk_id", "luk_info",
				"atc_start", "atc_finish", "account_parameter_index",
				"time_to_live", "hash", "internal_counter" }, "hash = ?",
				new String[] { String.valueOf(cardHash) }, null, null, null);
		if (!isCursorEmpty(cursor)) {
			do {
				lukList.add(readLuk(cursor, false));
				cursor.moveToNext();
			} while (!cursor.isAfterLast());
		}
		closeCursor(cursor);
		return lukList;
	}

	/**
	 * Rebuilds a DC_LUK from the cursor's current row; luk_cl is read and decrypted only when
	 * pLoadSymKey is true, which requires that column in the query's projection.
	 */
	private DC_LUK readLuk(final Cursor cursor, boolean pLoadSymKey) {
		int index = 0;
		String luk_id = "";
		String temp = "";
		String acc_parIdx = "";
		String atc_start = "";
		String atc_fin = "";
		String liveTime = "";
		DC_LUK_Content cont = new DC_LUK_Content();
		DC_LUK lukInfo = new DC_LUK();
		index = cursor.getColumnIndex("luk_id");
		luk_id = cursor.getString(index);
		lukInfo.setDC_LUK_ID(new ByteBuf(luk_id));
		index = cursor.getColumnIndex("luk_info");
		cont.setLUKInfo(new ByteBuf(cursor.getBlob(index)));
		index = cursor.getColumnIndex("atc_start");
		atc_start = cursor.getString(index);
		cont.setATC_Start(new ByteBuf(atc_start));
		index = cursor.getColumnIndex("atc_finish");
		atc_fin = cursor.getString(index);
		cont.setATC_Finish(new ByteBuf(atc_fin));
		index = cursor.getColumnIndex("account_parameter_index");
		acc_parIdx = cursor.getString(index);
		cont.setAccount_Parameter_Index(new ByteBuf(acc_parIdx));
		index = cursor.getColumnIndex("time_to_live");
		liveTime = cursor.getString(index);
		cont.setTime_To_Live(new ByteBuf(liveTime));
		index = cursor.getColumnIndex("hash");
		temp = cursor.getString(index);
		cont.setHash(new ByteBuf(temp));
		if (pLoadSymKey) {
			index = cursor.getColumnIndex("luk_cl");
			cont.setLUK_CL(decrypt(new ByteBuf(cursor.getBlob(index))));
		}
		lukInfo.setDC_LUK_CONTENT(cont);
		return lukInfo;
	}

	@Override
	public final int deleteLuk(String pLukHash) {
		db = dbHelper.getWritableDatabase();
		db.delete("luk_list", "hash" + " = ? ",
				new String[] { pLukHash });
		return ErrorCodesC.SUCCESS;
	}

	@Override
	public final int saveTransaction(final CardRecord3 data) {
		db = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		long timeStamp = System.currentTimeMillis();
		byte[] encoded = null;
		cv.put("card_id", data.aid);
		cv.put("time_stamp", timeStamp);
		McbpBuffer logBuf = BufferFactory.instance.ofHex(data.aid);
		encoded = new byte[4];
		logBuf.append(data.appData == null ? BufferFactory.instance.wrap(
				encoded, encoded.length) : data.appData);
		logBuf.append(data.code);
		logBuf.append(data.kind);
		encoded = new byte[8];
		logBuf.append(data.payload == null ? BufferFactory.instance.wrap(
				encoded, encoded.length) : data.payload);
		logBuf.appendByte(data.flagOne ? (byte) 1 : 0);
		logBuf.appendByte(data.flagTwo ? (byte) 1 : 0);
		encoded = new byte[3];
		logBuf.append(data.counter == null ? BufferFactory.instance.wrap(
				encoded, encoded.length) : data.counter);
		encoded = new byte[6];
		logBuf.append(data.expiry == null ? BufferFactory.instance.wrap(
				encoded, encoded.length) : data.expiry);
		encoded = new byte[2];
		logBuf.append(data.limit == null ? BufferFactory.instance.wrap(encoded,
				encoded.length) : data.limit);
		encoded = new byte[3];
		logBuf.append(data.type == null ? BufferFactory.instance.wrap(encoded,
				encoded.length) : data.type);
		cv.put("trans_log", logBuf.getBytes());
		// Keeps at most 10 log entries per card; the oldest one is overwritten.
		Cursor c = db.query("card_transaction_list", new String[] {
				"card_id", "time_stamp", "trans_log" }, "card_id = ?",
				new String[] { String.valueOf(data.aid) }, null, null, "time_stamp" + " DESC",
				"10");
		// With 10 rows returned newest first, moveToLast lands on the oldest of them, and that row
		// is overwritten by timestamp; with 0 to 9 rows the new log is inserted.
		if (c != null) {
			if (c.getCount() >= 10) {
				c.moveToLast();
				long minTimeOut = c.getLong(c.getColumnIndex("time_stamp"));
				dbHelper.getWritableDatabase().update("card_transaction_list", cv,
						"time_stamp" + " = ? ",
						new String[] { Long.toString(minTimeOut) });
			} else {
				db.insert("card_transaction_list", null, cv);
			}
		}
		closeAndClear(c, cv);
		return TransactionInsertResult.SUCCESS;
	}

	@Override
	public final int deleteTransactions(String pCardHash) {
		// Deletes all logs whose card_id equals the argument.
		db = dbHelper.getWritableDatabase();
		db.delete("card_transaction_list", "card_id" + " = ? ",
				new String[] { pCardHash });
		return ErrorCodesD.SUCCESS;
	}

	@Override
	public final List<CardRecord3> loadTransactions(String aid) {
		List<CardRecord3> transList = new ArrayList<CardRecord3>();
		Cursor cursor = null;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_transaction_list", new String[] {
				"card_id", "time_stamp", "trans_log" }, "card_id = ?",
				new String[] { String.valueOf(aid) }, null, null, "time_stamp" + " DESC", "10");
		if (!isCursorEmpty(cursor)) {
			do {
				transList.add(new CardRecord3(new ByteBuf(cursor
						.getBlob(cursor.getColumnIndex("trans_log")))));
				cursor.moveToNext();
			} while (!cursor.isAfterLast());
		}
		closeCursor(cursor);
		return transList;
	}

	@Override
	public final void saveDefaultCard(String data) {
		db = dbHelper.getWritableDatabase();
		Cursor cursor = db.query("default_cards_list",
				new String[] { "default_cl" }, null, null, null, null, null);
		ContentValues cv = new ContentValues();
		if (!isCursorEmpty(cursor)) {
			cv.put("default_cl", data);
			db.delete("default_cards_list", null, null);
		} else {
			cv.put("default_cl", data);
		}
		db.insert("default_cards_list", null, cv);
		closeAndClear(cursor, cv);
	}

	@Override
	public final String name() {
		String selected = "";
		Cursor cursor = null;
		db = dbHelper.getWritableDatabase();
		try {
			cursor = db.query("default_cards_list",
					new String[] { "default_cl" }, null, null, null, null,
					null);
			if (!isCursorEmpty(cursor)) {
				selected = cursor.getString(cursor.getColumnIndex("default_cl"));
				if (selected == null) {
					selected = "";
				}
			}
		} finally {
			closeCursor(cursor);
		}
		return selected;
	}

	@Override
	public final int type() {
		db = dbHelper.getWritableDatabase();
		db.delete("card_profiles_list", null, null);
		db.delete("luk_list", null, null);
		db.delete("card_transaction_list", null, null);
		db.delete("environment_container", null, null);
		db.delete("default_cards_list", null, null);
		return ApduStatusFlags.FLAG_ONE;
	}

	/**
	 * Inserts or updates the card row by card_id. A save hashes the profile content and writes
	 * encrypted data, the ATC and state UNINITIALIZED; an initialise writes only state
	 * INITIALIZED. The return value is SUCCESS on insert, UPDATED or INITIALIZED on update, and
	 * FAILURE if anything inside the try throws.
	 */
	private int upsertCard(String pCardId, McbpBuffer pCpContentBuf,
			McbpBuffer pTransCounterBuf, boolean pInitialize) throws CryptoException {
		int res = ErrorCodesA.SUCCESS;
		ContentValues itemValues = null;
		Cursor query = null;
		db = dbHelper.getWritableDatabase();
		String cardHash = null;
		if (!pInitialize) {
			// The digest runs before the try block, so a CryptoException here propagates to
			// saveCard instead of producing FAILURE.
			cardHash = cipher.digest(pCpContentBuf.copy()).toHex();
		}
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("card_profiles_list");
		builder.appendWhere("card_id" + " = ");
		builder.appendWhereEscapeString(String.valueOf(pCardId));
		try {
			itemValues = new ContentValues();

			itemValues.put("card_id", pCardId);
			// Only set when a hash exists, so initializeCard updating an existing row leaves its
			// card_hash, card_data and card_atc untouched.
			if (cardHash != null && cardHash.length() > 0) {
				itemValues.put("card_hash", cardHash);
			}
			if (pInitialize) {
				itemValues.put("card_state", CardReaderInitState.INITIALIZED.name());
			} else {
				itemValues.put("card_data", encrypt(pCpContentBuf).getBytes());
				itemValues.put("card_state", CardReaderInitState.UNINITIALIZED.name());
				itemValues.put("card_atc", pTransCounterBuf.toHex());
			}
			query = builder.query(db, new String[] { "card_id" }, null, null,
					null, null, null, null);
			if (!isCursorEmpty(query)) {
				db.update("card_profiles_list", itemValues, "card_id = ?",
						new String[] { String.valueOf(pCardId) });
				if (pInitialize) {
					res = ErrorCodesA.INITIALIZED;
				} else {
					res = ErrorCodesA.UPDATED;
				}
			} else {
				// With no existing row, initializeCard inserts a row carrying only card_id and
				// card_state.
				db.insert("card_profiles_list", null, itemValues);
			}
		} catch (Exception ex) {
			res = ErrorCodesA.FAILURE;
		} finally {
			closeAndClear(query, itemValues);
		}
		return res;
	}

	// Pads with 0x80 followed by zeros up to the next 16-byte block, then encrypts.
	private McbpBuffer encrypt(McbpBuffer pData) {
		McbpBuffer result = null;
		int rem = 0;
		int pLength = 0;
		try {
			byte mData[] = pData.getBytes();
			pLength = pData.getLength();
			rem = 16 - pLength % 16;
			byte localdata[] = null;
			localdata = new byte[pLength + rem];
			System.arraycopy(mData, 0, localdata, 0, pLength);
			System.arraycopy(padding, 0, localdata, pLength, rem);
			McbpBuffer buf = new ByteBuf(localdata);
			result = cipher.crypt(buf, storageKey, true);
		} catch (CryptoException e) {
			result = null;
		}
		return result;
	}

	// Decrypts and strips the trailing 0x80 padding.
	private McbpBuffer decrypt(McbpBuffer pData) {
		McbpBuffer result = null;
		McbpBuffer realData = null;
		byte mData[] = null;
		byte realdata[] = null;
		int rem = 0;
		int start = 0;
		try {
			realData = cipher.crypt(pData, storageKey, false);
			mData = realData.getBytes();
			rem = realData.getLength();
			for (start = rem - 1; start > 0 && mData[start] != (byte) 0x80; start--) {
			}
			if (start < 0) {
				return null;
			}
			realdata = new byte[start];
			System.arraycopy(mData, 0, realdata, 0, start);
			result = new ByteBuf(realdata);
		} catch (CryptoException e) {
			result = null;
		}
		return result;
	}

	@Override
	public final String findCardIdByHash(McbpBuffer pCardNo) {
		Cursor cursor = null;
		String temp = "";
		int index = 0;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_profiles_list", new String[] { "card_id" },
				"card_hash = ?", new String[] { String.valueOf(pCardNo.toHex()) }, null, null,
				null);
		if (!isCursorEmpty(cursor)) {
			index = cursor.getColumnIndex("card_id");
			temp = cursor.getString(index);
		} else {
			temp = "";
		}
		closeCursor(cursor);
		return temp;
	}

	@Override
	public final String getCardHash(String pCardId) {
		Cursor cursor = null;
		String temp = "";
		int index = 0;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_profiles_list", new String[] { "card_hash" },
				"card_id = ?", new String[] { String.valueOf(pCardId) }, null, null, null);
		if (!isCursorEmpty(cursor)) {
			index = cursor.getColumnIndex("card_hash");
			temp = cursor.getString(index);
		} else {
			temp = "";
		}
		closeCursor(cursor);
		return temp;
	}

	@Override
	public final DC_CP loadCardProfile(String pCardId) {
		DC_CP cardProfile = null;
		Cursor cursor = null;
		int index = 0;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_profiles_list", new String[] { "card_hash",
				"card_data" }, "card_id = ?", new String[] { String.valueOf(pCardId) }, null,
				null, null);
		if (!isCursorEmpty(cursor)) {
			index = cursor.getColumnIndex("card_data");
			byte[] bytes = cursor.getBlob(index);
			McbpBuffer dataBuf = decrypt(new ByteBuf(bytes));
			ServiceMessageParser parser = (ServiceMessageParser) CardEngineServiceLocator.INSTANCE;
			cardProfile = parser.parse(dataBuf);
		}
		closeCursor(cursor);
		return cardProfile;
	}

	@Override
	public final DC_LUK loadLukAt(String pCardId, int pIndex) {
		String cardHash = getCardHash(pCardId);
		DC_LUK result = null;
		Cursor cursor = null;
		db = dbHelper.getWritableDatabase();
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("luk_list");
		builder.appendWhere("hash" + " = ");
		builder.appendWhereEscapeString(String.valueOf(cardHash));
		cursor = builder.query(db, new String[] { "luk_id", "luk_info",
				"luk_cl", "atc_start", "atc_finish",
				"account_parameter_index", "time_to_live", "hash" }, null,
				null, null, null, null, null);
		if (!isCursorEmpty(cursor) && cursor.getCount() >= pIndex) {
			cursor.moveToFirst();
			if (pIndex > 1) {
				cursor.move(pIndex - 1);
			}
			result = readLuk(cursor, true);
		}
		closeCursor(cursor);
		return result;
	}

	@Override
	public final int deleteExpiredLuks(String pCardId, String pAtc) {
		String cardHash = getCardHash(pCardId);
		String atc = pAtc;
		int recycledCount = 0;
		McbpBuffer buf;
		db = dbHelper.getWritableDatabase();
		recycledCount = db.delete("luk_list",
				"hash" + " = ?  AND atc_finish < ? ", new String[] {
						cardHash, atc });
		// Today's date as YYMMDD, compared against the LUK time to live
		CalendarDate today = new CalendarDate();
		// Each of year mod 100, month and day goes into one byte, and the three bytes are compared
		// as hex text.
		buf = BufferFactory.instance.ofLength(3);
		buf.setByte(0, (byte) (today.year % 100));
		buf.setByte(1, (byte) today.month);
		buf.setByte(2, (byte) today.day);
		recycledCount += db.delete("luk_list",
				"hash" + " = ?  AND time_to_live < ? ", new String[] {
						cardHash, buf.toHex() });
		if (recycledCount > 0) {
			new StringBuilder().append(String.valueOf(recycledCount)).append(" luk recycled");
		}
		return recycledCount;
	}

	@Override
	public final boolean updateAtc(String pCardId, McbpBuffer pAtc) {
		boolean result = false;
		db = this.dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		try {
			cv.put("card_atc", pAtc.toHex());
			db.update("card_profiles_list", cv, "card_id = ?",
					new String[] { String.valueOf(pCardId) });
			result = true;
		} catch (Exception e) {
			result = false;
		} finally {
			cv.clear();
		}
		return result;
	}

	@Override
	public final McbpBuffer getAtc(String pCardId) {
		McbpBuffer atc = null;
		Cursor cursor = null;
		int index = 0;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_profiles_list", new String[] { "card_atc" },
				"card_id = ?", new String[] { String.valueOf(pCardId) }, null, null, null);
		if (!isCursorEmpty(cursor)) {
			index = cursor.getColumnIndex("card_atc");
			atc = null;
			String temp = cursor.getString(index);
			atc = new ByteBuf(temp);
		} else {
			atc = null;
		}
		closeCursor(cursor);
		return atc;
	}

	@Override
	public final Map loadAllCards() {
		Map cards = new LinkedHashMap();
		Cursor cursor = null;
		db = dbHelper.getWritableDatabase();
		cursor = db.query("card_profiles_list", new String[] { "card_id",
				"card_data", "card_state" }, null, null, null, null, null);
		if (!isCursorEmpty(cursor)) {
			do {
				final int idIndex = cursor.getColumnIndex("card_id");
				String aid = cursor.getString(idIndex);
				final int dataIndex = cursor.getColumnIndex("card_data");
				byte[] bytes = cursor.getBlob(dataIndex);
				McbpBuffer dataBuf = decrypt(new ByteBuf(bytes));
				final int stateIndex = cursor.getColumnIndex("card_state");
				CardReaderInitState state = CardReaderInitState.valueOf(cursor
						.getString(stateIndex));
				if (state == CardReaderInitState.INITIALIZED) {
					DC_CP localCP = ((ServiceMessageParser) CardEngineServiceLocator.INSTANCE)
							.parse(dataBuf);
					cards.put(aid, localCP);
				}
				cursor.moveToNext();
			} while (!cursor.isAfterLast());
		}
		closeCursor(cursor);
		return cards;
	}

}
