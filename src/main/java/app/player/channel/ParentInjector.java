/*
 * Static setters that store a PrefsReader, a SectionTracker and a ListingStore in a
 * LinearPlayerOverlay's preferences, playbackController and contentSource fields respectively,
 * replacing any previous value.
 */
package app.player.channel;

import app.analytics.SectionTracker;
import app.listing.manager.ListingStore;
import app.prefs2.PrefsReader;

import dagger.MembersInjector;

public final class ParentInjector {

	public static void injectPreferences(LinearPlayerOverlay instance, PrefsReader preferences) {
		instance.preferences = preferences;
	}

	public static void injectPlaybackController(LinearPlayerOverlay instance,
												SectionTracker playbackController) {
		instance.playbackController = playbackController;
	}

	public static void injectContentSource(LinearPlayerOverlay instance,
										   ListingStore contentSource) {
		instance.contentSource = contentSource;
	}

}
