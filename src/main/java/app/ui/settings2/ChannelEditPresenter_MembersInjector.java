/*
 * Assigns four dependencies (preferences, session manager, a CountryManager and a personalization
 * repository) straight into public fields of a LanguageFragment, one static setter per field.
 * Every setter takes a LanguageFragment, even though the class name refers to a presenter.
 */
package app.ui.settings2;

import app.country.CountryManager;
import app.personalization2.PersonalizationRepository;
import app.login.session.SessionManager;
import app.prefs2.PrefsReader;

public final class ChannelEditPresenter_MembersInjector {
	public static void injectPreferences(LanguageFragment instance, PrefsReader preferences) {
		instance.preferences = preferences;
	}

	public static void injectSessionManager(LanguageFragment instance, SessionManager sessionManager) {
		instance.sessionManager = sessionManager;
	}

	/**
	 * The CountryManager is stored in the field named languageRepository.
	 */
	public static void injectLanguageRepository(LanguageFragment instance, CountryManager languageRepository) {
		instance.languageRepository = languageRepository;
	}

	public static void injectProfileRepository(LanguageFragment instance, PersonalizationRepository profileRepository) {
		instance.profileRepository = profileRepository;
	}
}
