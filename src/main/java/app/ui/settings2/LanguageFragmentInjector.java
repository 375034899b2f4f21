/*
 * Setter helpers that store a SessionManager and a BookmarkSource in a SignOutFragment's fields,
 * one value per call, with no checks.
 */
package app.ui.settings2;

import app.bookmarks.BookmarkSource;
import app.login.session.SessionManager;

public final class LanguageFragmentInjector {
    public static void injectLanguageManager(SignOutFragment instance, SessionManager value) {
        instance.sessionManager = value;
    }

    public static void injectLanguageCache(SignOutFragment instance, BookmarkSource value) {
        instance.bookmarkSource = value;
    }
}
