/*
 * Dagger members-injection helpers for PinEntryFragment. Each static method assigns one dependency
 * to a field, and the parameter names differ from the fields they fill: pinManager goes to
 * profileRepository, pinStore to errorEvents, settings to timeProvider.
 */
package app.pin.ui;

import app.analytics.events.ErrorEvents;
import app.profile.ProfileRepository;
import app.timesync.TimeProvider;
import dagger.MembersInjector;

public final class PinEntryFragmentInjector {
    public static void injectPinManager(PinEntryFragment instance, ProfileRepository pinManager) {
        instance.profileRepository = pinManager;
    }

    public static void injectPinStore(PinEntryFragment instance, ErrorEvents pinStore) {
        instance.errorEvents = pinStore;
    }

    public static void injectSettings(PinEntryFragment instance, TimeProvider settings) {
        instance.timeProvider = settings;
    }
}
