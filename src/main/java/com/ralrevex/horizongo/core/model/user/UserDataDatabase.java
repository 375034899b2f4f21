/*
 * Abstract Room database base class whose two accessors hand out the bookmark and entitlement
 * DAOs.
 */
package com.ralrevex.horizongo.core.model.user;

import app.bookmark.BookmarkDao;
import app.entitlement.store.EntitlementDao;
import androidx.room.RoomDatabase;

public abstract class UserDataDatabase extends RoomDatabase {
    public abstract BookmarkDao userDataDao();

    public abstract EntitlementDao userSettingsDao();
}
