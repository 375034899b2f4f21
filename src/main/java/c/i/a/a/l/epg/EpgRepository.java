/*
 * Answers channel and current-program queries for the guide. getProgram looks up a schedule index
 * in the EpgCache by the clock's date key and day part. On a hit it builds the Listing for the
 * current time at once. On a miss it asks the ProgramScheduleRepository and completes a future
 * from the success or failure callback. The callbacks share startCalendar and cachedPrograms with
 * this class, and ScheduleShifter calls getEpgFor through GetOrFetchEpgFunction.
 */
package c.i.a.a.l.epg;

import app.playback.thumbs.PlaybackController;
import app.epg.schedule.ProgramScheduleRepository;
import app.login.session.SessionManager;
import app.guide.model.Channel;
import app.epg.cache.EntryIndex;
import app.epg.cache.EpgCache;
import app.epg.cache.EpgChannel;
import app.drm.status.Listing;
import app.channels.view.ChannelRepository;
import app.ui.datetime.TimeFormatter;
import app.schedule2.ReminderScheduler;
import app.schedule2.ScheduleShifter;
import app.timesync.TimeProvider;

import app.observable.Markers;
import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.Calendar;
import java.util.List;

public final class EpgRepository implements ChannelRepository {
  public final TimeProvider timeProvider;
  public final ProgramScheduleRepository channelCache;
  public final EpgCache epgStore;
  public final SessionManager parentalControl;
  public final ScheduleShifter shifter;
  public final Calendar endCalendar;
  public final app.channels.ChannelRepository channelService;
  public final Calendar startCalendar;
  public final ReminderScheduler clock;

  public List<Listing> cachedPrograms;

  @Override
  public ObservableFuture<Channel> getChannel(String stationId) {
    // The first argument is false for anonymous sessions and true for all others.
    return this.channelService.findChannelByStationId(!this.parentalControl.isAnonymous(), stationId);
  }

  @Override
  public ObservableFuture<Listing> getProgram(String channelId) {
    // The date key and day part together select one cached index. The same pair goes to the fetch
    // on a miss, so the lookup and the fetch ask for the same schedule.
    String projectId = this.clock.getDateKey();
    int accessToken = this.clock.getDayPart();
    EntryIndex index = this.epgStore.getEntry(projectId, accessToken);
    EpgChannel epg = (index != null ? index.getEntry(channelId) : null);
    // A cache hit returns an already-completed ObservableFuture. A miss returns a future that only the fetch
    // callbacks complete, or leave pending.
    if (epg != null) {
      // startCalendar is one shared object, rewritten here, in buildEpgData and in the success
      // callback, rather than a new Calendar per call.
      this.startCalendar.setTimeInMillis(this.timeProvider.nowMillis());
      return ObservableFuture.Companion.of(buildEpgData(this.startCalendar.getTimeInMillis(), channelId, epg));
    } else {
      ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
      this.channelCache.getProgramSchedule(projectId, accessToken)
          .onSuccess(new EpgFetchSuccessFunction(this, channelId, future))
          .onError(new EpgFetchFailureFunction(this, channelId, future))
          .observe(Markers.getFirst());
      return future;
    }
  }

  public final void setCachedPrograms(List<Listing> cachedPrograms) {
    this.cachedPrograms = cachedPrograms;
  }

  public final EntryIndex getEpgFor(Calendar forDate) {
    // Unlike getProgram, the key comes from the given calendar rather than the clock: the day part
    // from DAY_PART.classify and the date from formatCompactDate.
    int accessToken = ReminderScheduler.DAY_PART.classify(forDate);
    String projectId = TimeFormatter.formatCompactDate(forDate);
    EntryIndex index = this.epgStore.getEntry(projectId, accessToken);
    // On a miss, a fetch starts whose success and error callbacks do nothing, and this call still
    // returns null.
    if (index == null) {
      this.channelCache.getProgramSchedule(projectId, accessToken)
          .onSuccess(new IgnoreEpgDataFunction(this, projectId, accessToken))
          .onError(new IgnoreErrorFunction(this))
          .observe(Markers.getSecond());
    }

    return index;
  }

  public final Listing buildEpgData(long localTime, String accessToken, EpgChannel epg) {
    if (epg == null) {
      // With no EpgChannel the result is a placeholder Listing. Its first field is empty and the
      // accessToken argument is passed on; callers here pass the channel id in it.
      return new Listing("", null, null, null, null, null, null, null, accessToken, null, null, null, null, null, null, null, 63492, null);
    } else {
      // The program found at localTime may be replaced by the shifter, which gets the same instant
      // and EpgChannel.
      this.startCalendar.setTimeInMillis(localTime);
      Listing listing = epg.findProgramAt(this.startCalendar.getTimeInMillis());
      return shifter.adjustForBoundaries(listing, accessToken, startCalendar.getTimeInMillis(), epg);
    }
  }

  public EpgRepository(app.channels.ChannelRepository channelService,
                       EpgCache epgStore,
                       ProgramScheduleRepository channelCache,
                       ReminderScheduler clock,
                       TimeProvider timeProvider,
                       SessionManager sessionManager,
                       PlaybackController playbackController) {
    this.channelService = channelService;
    this.epgStore = epgStore;
    this.channelCache = channelCache;
    this.clock = clock;
    this.timeProvider = timeProvider;
    this.parentalControl = sessionManager;
    // Whenever the controller invokes this callback, cachedPrograms is set to null.
    playbackController.registerCallback(new ClearEpgCacheAction(this));
    // Both calendars must be set before the ScheduleShifter is built, because it holds these same
    // objects and sees every later write to them.
    this.startCalendar = this.timeProvider.currentCalendar();
    this.endCalendar = this.timeProvider.currentCalendar();
    this.shifter = new ScheduleShifter(this.startCalendar, this.endCalendar, new GetOrFetchEpgFunction(this));
  }

  /**
   * Static bridges that the callback classes in this package use to reach the repository's
   * members.
   */
  public static final EntryIndex getEpgForCalendar(EpgRepository repository, Calendar calendar) {
    return repository.getEpgFor(calendar);
  }

  public static final List getCachedPrograms(EpgRepository repository) {
    return repository.cachedPrograms;
  }

  public static final TimeProvider getTimeProvider(EpgRepository repository) {
    return repository.timeProvider;
  }

  public static final Calendar getStartCalendar(EpgRepository repository) {
    return repository.startCalendar;
  }

  public static final void setCachedProgramsOf(EpgRepository repository, List list) {
    repository.cachedPrograms = list;
  }

  public static final Listing buildEpgDataFor(EpgRepository repository, long localTime, String accessToken, EpgChannel epg) {
    return repository.buildEpgData(localTime, accessToken, epg);
  }
}
