/*
 * Static setters that assign a section tracker and a time provider to the matching fields of a
 * DetailActivity, each writing its field directly; a null argument is stored as given.
 */
package app.detail.bind;

import app.analytics.SectionTracker;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import dagger.MembersInjector;

public final class DetailActivityInjector {
    public static void injectAnalytics(final DetailActivity instance, final SectionTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectPlaybackResolver(final DetailActivity instance, final TimeProvider playbackResolver) {
        instance.playbackResolver = playbackResolver;
    }
}
