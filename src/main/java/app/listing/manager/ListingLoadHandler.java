/*
 * Success callback for an asynchronous schedule fetch. It holds the station and the calendar
 * captured when the fetch began, looks that station up in the fetched index, picks the program
 * airing at that captured instant rather than at arrival time, and hands the result to the
 * scheduler, which notifies its listeners and schedules the next refresh.
 */
package app.listing.manager;

import app.epg.cache.EntryIndex;
import app.epg.cache.EpgChannel;
import app.guide.model.Station;
import app.drm.status.Listing;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Calendar;

public final class ListingLoadHandler extends Lambda implements Function1 {

  public final Station criteria;

  public final Calendar calendar;

  public final ListingScheduler manager;

  @Override
  public Object invoke(Object v) {
    this.onListingLoaded((EntryIndex) v);
    return Unit.INSTANCE;
  }

  public ListingLoadHandler(ListingScheduler manager, Station criteria, Calendar calendar) {
    super(1);
    this.manager = manager;
    this.criteria = criteria;
    this.calendar = calendar;
  }

  public final void onListingLoaded(EntryIndex entryIndex) {
    EpgChannel station = entryIndex.getEntry(this.criteria.getStationId());
    if (station == null) {
      // A station missing from the fetched index gives a null listing. applyListing then posts a
      // refresh one minute later.
      ListingScheduler.setCurrentListing(this.manager, null);
    } else {
      Listing program = station.findProgramAt(this.calendar.getTimeInMillis());
      ListingScheduler.setCurrentListing(this.manager, program);
    }
  }
}
