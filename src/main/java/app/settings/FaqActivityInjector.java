/*
 * Assigns the legal repository to the FAQ activity's presenter field through the static
 * injectPresenter. injectMembers always throws UnsupportedOperationException, so only the static
 * path works.
 */
package app.settings;

import app.jalreto.LegalRepository;

import com.ralrevex.horizongo.core.activity.settings.FAQActivity;

public final class FaqActivityInjector implements dagger.MembersInjector<FAQActivity> {
  public static void injectPresenter(FAQActivity instance, LegalRepository legalRepository) {
    instance.presenter = legalRepository;
  }

  @Override
  public void injectMembers(FAQActivity instance) {
    throw new UnsupportedOperationException("The FaqActivityInjector cannot be used for actual injection.");
  }
}
