/*
 * Assigns the given SessionManager to a LiveTvFragment's viewModel field, with no checks.
 */
package app.livetv.grid;

import app.login.session.SessionManager;

public final class BaseFragmentInjector {

    public BaseFragmentInjector() {
    }

    public static void injectCollaborator(LiveTvFragment source, SessionManager manager) {
        source.viewModel = manager;
    }
}
