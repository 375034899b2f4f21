/*
 * Widens a listing cut at the edge of an EPG index chunk. When it is its channel's last or first
 * title, the chunk six hours later or earlier is fetched through lookup. If that chunk's first
 * program has the same listing id, the end or start is widened to match, repeating chunk by chunk.
 * The calendars are shared mutable fields, so one instance must not serve concurrent calls.
 */
package app.schedule2;

import app.drm.status.Listing;
import app.epg.cache.EntryIndex;
import app.epg.cache.EpgChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class ScheduleShifter {

    public final Calendar startCalendar;
    public final Calendar endCalendar;
    public final Function1<Calendar, EntryIndex> lookup;

    public ScheduleShifter(Calendar startCalendar, Calendar endCalendar,
            Function1<? super Calendar, EntryIndex> lookup) {
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
        this.lookup = (Function1<Calendar, EntryIndex>) lookup;
    }

    public final Listing adjustForBoundaries(Listing listing, String stationId, long pivotMillis,
            EpgChannel entry) {
        Listing adjusted;

        // The later shift runs first. The first-title check still uses the original listing, while
        // shiftEarlier receives the already extended one.
        adjusted = entry.isLastTitle(listing) ?
                shiftLater(listing, pivotMillis, stationId) :
                listing;

        adjusted = entry.isFirstTitle(listing) ?
                shiftEarlier(adjusted, pivotMillis, stationId) :
                adjusted;

        return adjusted;
    }

    // Looks six hours ahead and extends the listing when the same programme continues there.
    public final Listing shiftLater(Listing listing, long pivotMillis,
            String stationId) {

        // endCalendar is reset from the pivot on each call and handed to lookup as the same
        // object, so lookup must not keep it.
        endCalendar.setTimeInMillis(pivotMillis);
        endCalendar.add(Calendar.HOUR, 6);
        EntryIndex entryIndex = lookup.invoke(endCalendar);
        if (entryIndex == null) {
            return listing;
        }

        EpgChannel entry = entryIndex.getEntry(stationId);
        if (entry == null) {
            return listing;
        }

        Listing first = entry.getFirstProgram();

        // The listing is extended only for the same listing id with a strictly later end. Example:
        // the listing ends 10:00 and the matching program there ends 11:30, so the end becomes
        // 11:30.
        if (!Intrinsics.areEqual(first.getListingId(), listing.getListingId())
                || first.getEndTime() == null
                || first.getEndTime() <= listing.getEndTime()) {
            return listing;
        }

        startCalendar.setTimeInMillis(first.getEndTime() + 1L);
        Listing shifted = Listing.copyWithDefaults(listing, null, null, null, null,
                first.getEndTime(), null, null, null, null, null, null, null, null, null, null,
                null, 65519, null);
        // While the extended listing is still the new chunk's last title, the search moves on
        // again, from pivot P to P+6h, then P+12h. It stops when a lookup misses or the id
        // differs.
        return (entry.isLastTitle(shifted) ?
                shiftLater(shifted, endCalendar.getTimeInMillis(), stationId) :
                shifted);
    }

    // Looks six hours back and adjusts the listing when the same programme started earlier.
    public final Listing shiftEarlier(Listing listing, long pivotMillis,
            String stationId) {
        endCalendar.setTimeInMillis(pivotMillis);
        endCalendar.add(Calendar.HOUR, -6);
        EntryIndex entryIndex = lookup.invoke(endCalendar);
        if (entryIndex == null) {
            return listing;
        }

        EpgChannel entry = entryIndex.getEntry(stationId);
        if (entry == null) {
            return listing;
        }

        Listing first = entry.getFirstProgram();

        if (!Intrinsics.areEqual(first.getListingId(), listing.getListingId())
                || first.getStartTime() == null
                || first.getStartTime() >= listing.getStartTime()) {
            return listing;
        }

        Listing shifted = Listing.copyWithDefaults(listing, null, null, null, first.getStartTime(),
                null, null, null, null, null, null, null, null, null, null, null,
                null, 65527, null);
        // Mirrors shiftLater backwards, moving the pivot six hours earlier while the widened
        // listing is still the first title.
        return (entry.isFirstTitle(shifted) ?
                shiftEarlier(shifted, endCalendar.getTimeInMillis(), stationId) : shifted);
    }
}
