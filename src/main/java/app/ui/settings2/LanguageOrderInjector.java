/*
 * Setter helpers that place seven dependencies into a SettingsFragment, one field per call, with
 * no checks and no required order.
 */
package app.ui.settings2;

import app.analytics.SectionTracker;
import app.channel.ChannelRepository;
import app.personalization2.PersonalizationRepository;
import app.login.session.SessionManager;
import app.jalreto.SettingsCache;
import app.jalreto.SettingsWebCache;
import app.prefs2.PrefsReader;

public final class LanguageOrderInjector {
    /**
     * Each method writes the field named in its body, which can differ from the method and type
     * names. Here a SessionManager goes into contentRepository, and injectDownloader puts a
     * ChannelRepository into profileRepository.
     */
    public static void injectLanguageManager(SettingsFragment instance, SessionManager value) {
        instance.contentRepository = value;
    }

    public static void injectDownloader(SettingsFragment instance, ChannelRepository value) {
        instance.profileRepository = value;
    }

    public static void injectPreferences(SettingsFragment instance, PrefsReader value) {
        instance.preferences = value;
    }

    public static void injectAnalyticsHelper(SettingsFragment instance, SectionTracker value) {
        instance.analytics = value;
    }

    public static void injectSettingsRepository(SettingsFragment instance, SettingsCache value) {
        instance.navigationRepository = value;
    }

    public static void injectSettingsSource(SettingsFragment instance, SettingsWebCache value) {
        instance.dataRepository = value;
    }

    public static void injectPersonalizationRepository(SettingsFragment instance, PersonalizationRepository value) {
        instance.errorHandler = value;
    }
}
