/*
 * Keeps the program now airing on one chosen station up to date and tells listeners when it
 * changes. setCriteria and every timed refresh run refreshListing, which looks in the EPG cache
 * under the current date and day-part slot. On a miss it fetches that schedule asynchronously, and
 * the load or error handler feeds the result back through applyListing. applyListing notifies
 * listeners on a change and posts the next refresh for the listing's end time, or one minute ahead
 * when no end time is known. release cancels the fetch and any queued refresh, then sends
 * listeners a null listing.
 */
package app.listing.manager;

import android.os.Handler;

import app.epg.cache.EntryIndex;
import app.epg.cache.EpgCache;
import app.epg.cache.EpgChannel;
import app.guide.model.Station;
import app.drm.status.Listing;
import app.epg.schedule.ProgramScheduleRepository;
import app.ui.datetime.TimeFormatter;
import app.schedule2.ReminderScheduler;
import app.timesync.TimeProvider;

import app.observable.Markers;
import app.observable.ObservableFuture;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ListingScheduler implements ListingController {

  public final EpgCache dataSource;

  public final ProgramScheduleRepository repository;

  public final TimeProvider clock;

  /**
   * The no-argument constructor binds it to the looper of the constructing thread, so every
   * refresh runs on that thread.
   */
  public final Handler handler;

  /**
   * Insertion-ordered with no duplicates, so listeners are notified in the order they were added.
   */
  public final Set<ListingChangeListener> listeners;

  public Station criteria;

  public Listing currentListing;

  /**
   * Only the latest fetch is kept. A new fetch or release cancels it.
   */
  public ObservableFuture<?> pendingRequest;

  static {
    new ConstructorMarker(null);
  }

  public ListingScheduler(ProgramScheduleRepository repository, EpgCache dataSource, TimeProvider timeProvider) {
    this.repository = repository;
    this.dataSource = dataSource;
    this.clock = timeProvider;
    this.handler = new Handler();
    this.listeners = new LinkedHashSet();
  }

  /**
   * Static bridges that the load handler, the error handler and the function-reference classes use
   * to reach the scheduler.
   */
  public static final void setCurrentListing(ListingScheduler scheduler, Listing listing) {
    scheduler.applyListing(listing);
  }

  public static final void updateCurrentListing(ListingScheduler scheduler) {
    scheduler.refreshListing();
  }

  @Override
  public void addListener(ListingChangeListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(ListingChangeListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void setCriteria(Station criteria) {
    this.criteria = criteria;
    // Runs immediately even if the station is unchanged. A null station leaves the state as it is
    // and schedules nothing.
    refreshListing();
  }

  @Override
  public Station getCriteria() {
    return criteria;
  }

  @Override
  public Listing getCurrentListing() {
    return currentListing;
  }

  @Override
  public void release() {
    // Cleared first, so any refresh that still runs finds no station and returns at once.
    criteria = null;
    currentListing = null;
    ObservableFuture future = pendingRequest;
    if (future != null) {
      future.cancel();
    }
    // A null token removes every posted refresh, not just one.
    handler.removeCallbacksAndMessages(null);
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingChangeListener) iter.next()).onListingChanged(null, null);
    }
  }

  public final void refreshListing() {
    Station criteria = this.criteria;
    // With no station chosen, nothing is looked up and no refresh is queued.
    if (criteria == null) {
      return;
    }
    Calendar calendar = clock.currentCalendar();
    int slot = ReminderScheduler.DAY_PART.classify(calendar);
    // The date string together with the slot is the key for both the cache lookup and the fetch.
    String date = TimeFormatter.formatCompactDate(calendar);
    Listing listing;
    EpgChannel entry;
    EntryIndex index = dataSource.getEntry(date, slot);
    if (index != null && (entry = index.getEntry(criteria.getStationId())) != null) {
      listing = entry.findProgramAt(calendar.getTimeInMillis());
    } else {
      listing = null;
    }

    // A fetch starts not only when the index is missing but also when the cached index lacks this
    // station or has no program at this instant.
    if (listing == null) {
      fetchListing(calendar, date, slot, criteria);
    } else {
      applyListing(listing);
    }
  }

  public final void fetchListing(Calendar calendar, String date, int slot, Station criteria) {
    // Cancelling the previous fetch means only the newest result can reach applyListing.
    ObservableFuture request = pendingRequest;
    if (request != null) {
      request.cancel();
    }

    ObservableFuture<EntryIndex> chain = repository.getProgramSchedule(date, slot)
            .onSuccess(new ListingLoadHandler(this, criteria, calendar))
            .onError(new ListingErrorHandler(this, criteria, date, slot));

    chain.observe(Markers.getSecond());
    pendingRequest = chain;
  }

  /**
   * Every call posts a new refresh, including for a null listing. Earlier posted refreshes are
   * removed first, so at most one stays queued.
   */
  public final void applyListing(Listing listing) {
    // Equality is null-safe. Listeners hear only about real changes, but the refresh timer below
    // is reset on every call.
    if (!Intrinsics.areEqual(listing, currentListing)) {
      Iterator iter = listeners.iterator();
      while (iter.hasNext()) {
        ((ListingChangeListener) iter.next()).onListingChanged(listing, criteria);
      }
    }

    currentListing = listing;
    handler.removeCallbacksAndMessages(null);
    Long expiry;
    // Expiry uses getEndTime and falls back to getActualEndTime when getEndTime is null.
    if (listing == null || (expiry = listing.getEndTime()) == null) {
      if (listing != null) {
        expiry = listing.getActualEndTime();
      } else {
        expiry = null;
      }
    }

    // Refresh when the listing ends, or after a minute if no end time is known.
    if (expiry == null) {
      Handler handler = this.handler;
      UpdateListingRef runnable = new UpdateListingRef(this);
      // 60000 ms is one minute. refreshListing then reads the cache again and may start a new
      // fetch.
      handler.postDelayed(new ListingRunnable(runnable), 60000L);
    } else {
      long now = clock.currentCalendar().getTimeInMillis();
      long endTime = clock.calendarAt(expiry).getTimeInMillis();
      // Example: at 20:00:00 with an end time of 20:30:00, the delay is 1,800,000 ms. An end time
      // already past gives a negative delay, which Handler treats as zero, so the refresh runs as
      // soon as possible.
      long delay = endTime - now;
      Handler handler = this.handler;
      RefreshListingRef runnable = new RefreshListingRef(this);
      handler.postDelayed(new ListingRunnable(runnable), delay);
    }
  }

  private static final class ConstructorMarker {
    public ConstructorMarker() {
    }

    public ConstructorMarker(DefaultConstructorMarker marker) {
      this();
    }
  }
}
