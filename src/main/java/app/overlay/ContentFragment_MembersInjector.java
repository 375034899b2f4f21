/*
 * Injection helper that assigns the presenter a ContentFragment needs before its presenter calls.
 */
package app.overlay;

import app.state.StoreRegistry;

public final class ContentFragment_MembersInjector {
    public static void injectPresenter(ContentFragment fragment, StoreRegistry presenter) {
        fragment.presenter = presenter;
    }
}
