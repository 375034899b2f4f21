/*
 * Assigns a BaseTextPresenter's repository through the static setRepository; injectMembers always
 * throws UnsupportedOperationException, so the setter is the only path here that fills the field.
 */
package app.settings.support;

import app.jalreto.LegalRepository;
import dagger.MembersInjector;

public final class BaseTextPresenterInjector implements MembersInjector<BaseTextPresenter> {
    
    public static void setRepository(BaseTextPresenter baseTextPresenter, LegalRepository legalRepository) {
        baseTextPresenter.repository = legalRepository;
    }

    @Override
    public void injectMembers(BaseTextPresenter instance) {
        throw new UnsupportedOperationException("The BaseTextPresenterInjector cannot be used for actual injection.");
    }
}
