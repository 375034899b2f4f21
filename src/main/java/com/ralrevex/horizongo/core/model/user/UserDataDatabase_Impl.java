/*
 * Implements the Room database for the user data store, which holds the `BookmarkInfo` and
 * `PurchaseEntitlement` tables. Opening goes through `createOpenHelper`: it wraps a
 * `UserDataOpenCallback` in a `RoomOpenHelper` and hands that to the configured SQLite helper
 * factory. The invalidation tracker watches the same two tables that `clearAllTables` empties.
 * Each of the two DAOs is built lazily on first request and cached in a volatile field. The static
 * accessors give outside code access to the shared `mCallbacks` list, `mDatabase` and tracker
 * initialisation.
 */
package com.ralrevex.horizongo.core.model.user;

import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkDaoImpl;
import app.entitlement.store.EntitlementDao;
import app.entitlement.store.PurchaseEntitlementDao;
import app.db.migration.UserDataOpenCallback;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

@SuppressWarnings({ "unchecked", "deprecation" })
public final class UserDataDatabase_Impl extends UserDataDatabase {
	// Cached bookmark DAO, null until `userDataDao` first runs; it is volatile so the
	// unsynchronised first read in `userDataDao` sees a fully constructed instance.
	public volatile BookmarkDao bookmarkDao;
	// Cached entitlement DAO, filled lazily by `userSettingsDao` in the same double-checked way.
	public volatile EntitlementDao purchaseDao;

	// Static accessors to the callbacks, the database and the invalidation tracker of this database.
	public static List getCallbacksToCheckOnCreate(UserDataDatabase_Impl database) {
		// All six callback accessors return the same list mCallbacks, so create and open work from the same
		// callbacks.
		return database.mCallbacks;
	}

	public static List getCallbacksToCountOnCreate(UserDataDatabase_Impl database) {
		return database.mCallbacks;
	}

	public static List getCallbacksToRunOnCreate(UserDataDatabase_Impl database) {
		return database.mCallbacks;
	}

	public static List getCallbacksToCheckOnOpen(UserDataDatabase_Impl database) {
		return database.mCallbacks;
	}

	public static List getCallbacksToCountOnOpen(UserDataDatabase_Impl database) {
		return database.mCallbacks;
	}

	public static List getCallbacksToRunOnOpen(UserDataDatabase_Impl database) {
		return database.mCallbacks;
	}

	// Stores the handle in `mDatabase` and returns that same object, so a caller can assign and
	// use it in one expression.
	public static SupportSQLiteDatabase setDatabase(UserDataDatabase_Impl database, SupportSQLiteDatabase db) {
		database.mDatabase = db;
		return db;
	}

	// Only delegates to `internalInitInvalidationTracker`; it is meant to run with the database
	// handle that was just opened.
	public static void initInvalidationTracker(UserDataDatabase_Impl database, SupportSQLiteDatabase db) {
		database.internalInitInvalidationTracker(db);
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// The tracker reports changes only for these two table names, which are the same tables
		// deleted in `clearAllTables`.
		return new InvalidationTracker(this, "BookmarkInfo", "PurchaseEntitlement");
	}

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		// The callback, the number 5 and the two fixed strings are passed through unchanged;
		// `RoomOpenHelper` runs create and open through this callback.
		RoomOpenHelper callback = new RoomOpenHelper(config, new UserDataOpenCallback(this, 5),
				"ac926fe87baf4e8d123c85d416030c9e", "111f550ea8d9b04b6fbded9119a9e63c");
		SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
		builder.name(config.name);
		builder.callback(callback);
		SupportSQLiteOpenHelper.Configuration configuration = builder.build();
		// The factory from the configuration builds the actual helper, so the name and callback
		// set above decide which file is opened and how.
		return config.sqliteOpenHelperFactory.create(configuration);
	}

	@Override
	public void clearAllTables() {
		// Empties the two tracked tables in one transaction; room_master_table keeps its hash.
		assertNotMainThread();
		// The writable handle is fetched before the transaction starts, and both deletes run on
		// it.
		SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
		beginTransaction();
		try {
			db.execSQL("DELETE FROM `BookmarkInfo`");
			db.execSQL("DELETE FROM `PurchaseEntitlement`");
			// This is reached only if both deletes succeed; if either throws, `endTransaction` in
			// the `finally` block ends the transaction without marking it successful, so neither
			// delete is kept.
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	@Override
	public BookmarkDao userDataDao() {
		// Double-checked locking: the fast path skips the lock once the DAO exists.
		if (bookmarkDao != null) {
			return bookmarkDao;
		} else {
			synchronized (this) {
				// Checked again under the lock, because another thread may have created the DAO
				// while this one waited, and a second instance must not replace it.
				if (bookmarkDao == null) {
					bookmarkDao = new BookmarkDaoImpl(this);
				}
				return bookmarkDao;
			}
		}
	}

	@Override
	public EntitlementDao userSettingsDao() {
		// Same lazy, lock-guarded creation as `userDataDao`, here for the entitlement DAO.
		if (purchaseDao != null) {
			return purchaseDao;
		} else {
			synchronized (this) {
				if (purchaseDao == null) {
					purchaseDao = new PurchaseEntitlementDao(this);
				}
				return purchaseDao;
			}
		}
	}
}
