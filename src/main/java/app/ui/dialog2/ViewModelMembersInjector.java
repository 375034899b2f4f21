/*
 * Dagger member-injection helper that assigns the given SessionManager to the dialog's presenter
 * field.
 */
package app.ui.dialog2;

import app.login.session.SessionManager;

import dagger.MembersInjector;

public final class ViewModelMembersInjector {

    public static void injectViewModel(final InstallDialog self, final SessionManager component) {
        self.presenter = component;
    }

}
