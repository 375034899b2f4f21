/*
 * Static setters, each writing one dependency into one field of the guide fragment; the two
 * injectEpg overloads are told apart only by their parameter type.
 */
package app.epg.dates;

import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.schedule2.ReminderScheduler;
import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

public final class GuideFragmentInjector {

	public static void injectChannelFilter(EpgFragment epgFragment, SettingsCache channelFilterModel) {
		epgFragment.channelFilterModel = channelFilterModel;
	}

	public static void injectEpg(EpgFragment epgFragment, SessionManager playerController) {
		epgFragment.playerController = playerController;
	}

	public static void injectFavorites(EpgFragment epgFragment, TimeProvider clock) {
		epgFragment.clock = clock;
	}

	/**
	 * This overload takes a ReminderScheduler and writes timeWindowConfig, while the other
	 * injectEpg writes playerController.
	 */
	public static void injectEpg(EpgFragment epgFragment, ReminderScheduler timeWindowConfig) {
		epgFragment.timeWindowConfig = timeWindowConfig;
	}

	public static void injectSettings(EpgFragment epgFragment, TickScheduler scheduler) {
		epgFragment.scheduler = scheduler;
	}
}
