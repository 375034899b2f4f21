/*
 * Stores the legal repository in the legal-information activity's model field through the static
 * injectPresenter. injectMembers always throws UnsupportedOperationException, so the field can be
 * set only through the static method.
 */
package app.settings;

import app.jalreto.LegalRepository;

import com.ralrevex.horizongo.core.activity.settings.LegalInformationActivity;

public final class LegalInformationActivityInjector implements dagger.MembersInjector<LegalInformationActivity> {
  public static void injectPresenter(LegalInformationActivity instance,
      LegalRepository legalRepository) {
    instance.model = legalRepository;
  }

  @Override
  public void injectMembers(LegalInformationActivity instance) {
    throw new UnsupportedOperationException("The LegalInformationActivityInjector cannot be used for actual injection.");
  }
}
