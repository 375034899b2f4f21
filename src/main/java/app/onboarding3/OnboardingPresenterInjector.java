/*
 * Static injection helpers, each assigning one dependency into a field of an OnboardingPresenter:
 * a UserSession, a SessionManager, a SettingsCache and a PrefsReader. Nothing is validated, and
 * calling a helper again simply overwrites the earlier value.
 */
package app.onboarding3;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.prefs2.PrefsReader;
import service.api.UserSession;

public final class OnboardingPresenterInjector {
    public static void injectDeviceInfo(OnboardingPresenter $this$injectDeviceInfo, UserSession deviceInfo) {
        $this$injectDeviceInfo.deviceInfo = deviceInfo;
    }

    public static void injectConfigRepository(OnboardingPresenter $this$injectConfigRepository, SessionManager configRepository) {
        $this$injectConfigRepository.configRepository = configRepository;
    }

    public static void injectContentRepository(OnboardingPresenter $this$injectContentRepository, SettingsCache contentRepository) {
        $this$injectContentRepository.contentRepository = contentRepository;
    }

    public static void injectPreferences(OnboardingPresenter $this$injectPreferences, PrefsReader preferences) {
        $this$injectPreferences.preferences = preferences;
    }
}
