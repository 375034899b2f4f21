/*
 * Static setters that each assign one dependency to a field of a ProviderDetailActivity. Every
 * method takes the activity and the value, writes the field directly and returns nothing, so the
 * calls do not depend on each other and may run in any order. A repeated call overwrites the
 * earlier value, and a null is stored as given.
 */
package app.detail.bind;

import app.analytics.SectionTracker;
import app.analytics.events.ErrorEvents;
import app.channels.ChannelRepository;
import app.content.mapping.MediaRepository;
import app.lifecycle2.ActivityTracker;
import app.provider.ProviderRepository;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;

import dagger.MembersInjector;

public final class ProviderDetailActivityInjector {
    public static void injectErrorEvents(final ProviderDetailActivity instance, final ErrorEvents errorEvents) {
        instance.errorEvents = errorEvents;
    }

    public static void injectResourceProvider(final ProviderDetailActivity instance, final ProviderRepository resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectNavigator(final ProviderDetailActivity instance, final ChannelRepository navigator) {
        instance.navigator = navigator;
    }

    public static void injectLayoutFactory(final ProviderDetailActivity instance, final MediaRepository layoutFactory) {
        instance.layoutFactory = layoutFactory;
    }

    /**
     * Unlike its siblings this setter is named set rather than inject, but it works the same way,
     * writing the trackingHelper field.
     */
    public static void setActivityTracker(final ProviderDetailActivity instance, final ActivityTracker trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }

    public static void injectEventTracker(final ProviderDetailActivity instance, final SectionTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectConfigProvider(final ProviderDetailActivity instance, final TimeProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
