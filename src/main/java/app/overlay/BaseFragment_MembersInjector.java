/*
 * Injection helper that assigns the presenter a BaseFragment needs before its presenter calls.
 */
package app.overlay;

import app.state.StoreRegistry;

public final class BaseFragment_MembersInjector {
    public static void injectPresenter(BaseFragment fragment, StoreRegistry presenter) {
        fragment.presenter = presenter;
    }
}
