/*
 * Dagger members-injection helpers for OptInToggleFragment. Each static method writes one
 * dependency straight into the matching fragment field, so those fields must not be private to
 * this package.
 */
package app.onboarding2;

import app.channel.ChannelRepository;
import app.prefs2.PrefsReader;
import dagger.MembersInjector;
import service.api.UserSession;

public final class OptInToggleFragment_MembersInjector {
    public static void injectViewModel(OptInToggleFragment instance, ChannelRepository viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectSettings(OptInToggleFragment instance, PrefsReader settings) {
        instance.settings = settings;
    }

    public static void injectAnalytics(OptInToggleFragment instance, UserSession analytics) {
        instance.analytics = analytics;
    }
}
