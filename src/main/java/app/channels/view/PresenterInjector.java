/*
 * A Dagger members-injector for ProgramDetailViewModel. Each static method assigns one dependency
 * to a field of the given instance. injectMembers always throws, so injection has to go through
 * these static methods.
 */
package app.channels.view;

import app.login.session.SessionManager;
import app.jalreto.SettingsCache;
import app.personalization2.PersonalizationRepository;
import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class PresenterInjector implements MembersInjector<ProgramDetailViewModel> {
  /**
   * Takes the ChannelRepository of this package. injectChannelSource below takes the app.channels
   * type of the same name and stores it in scheduleRepository.
   */
  public static void injectChannelRepository(ProgramDetailViewModel instance,
                                             ChannelRepository channelSource) {
    instance.channelRepository = channelSource;
  }

  public static void injectTickScheduler(ProgramDetailViewModel instance, TickScheduler pollingTimer) {
    instance.tickScheduler = pollingTimer;
  }

  /**
   * The TimeProvider lands in userSession, the field the listing updaters read dates and the
   * current time from.
   */
  public static void injectTimeProvider(ProgramDetailViewModel instance, TimeProvider userSession) {
    instance.userSession = userSession;
  }

  public static void injectSessionManager(ProgramDetailViewModel instance,
                                          SessionManager preferences) {
    // The SessionManager lands in preferences, whose session and profile feed the entitlement
    // check in the listing updaters.
    instance.preferences = preferences;
  }

  public static void injectSettingsCache(ProgramDetailViewModel instance, SettingsCache settingsCache) {
    instance.settingsCache = settingsCache;
  }

  public static void injectPersonalizationRepository(ProgramDetailViewModel
                                                      instance,
                                                    PersonalizationRepository stationRepository) {
    instance.personalizationRepository = stationRepository;
  }

  public static void injectChannelSource(ProgramDetailViewModel instance,
                                         app.channels.ChannelRepository scheduleRepository) {
    instance.scheduleRepository = scheduleRepository;
  }

  @Override
  public void injectMembers(ProgramDetailViewModel instance) {
    // Always throws UnsupportedOperationException, so this instance never fills a view model.
    throw new UnsupportedOperationException("The PresenterInjector cannot be used for actual injection.");
  }
}
