/*
 * Assigns the given SessionManager to the feed fragment's authState field.
 */
package app.feed.screens;

import app.login.session.SessionManager;

public final class FeedFragmentInjector {
    public static void injectHost(FeedFragment feedFragment, SessionManager sessionManager) {
        feedFragment.authState = sessionManager;
    }
}
