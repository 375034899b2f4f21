package com.ralrevex.horizongo.core.model.user;

import app.bookmark.BookmarkDao;
import app.entitlement.store.EntitlementDao;
import b.r.f_2;

/**
 * Both accessors are abstract and must be supplied by a concrete subclass.
 */
public abstract class UserDataDatabase extends f_2 {
    public abstract BookmarkDao userDataDao();

    public abstract EntitlementDao userSettingsDao();
}
