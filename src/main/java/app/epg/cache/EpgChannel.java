/*
 * Wraps one channel's schedule list and turns single programs into Listing objects. Programs are
 * picked either by start time or by position. The first and last checks compare a listing's id
 * with the global URI of the first or last item. Both list fields refer to the same list, which is
 * neither copied nor sorted here, so every lookup depends on the order the caller supplied.
 */
package app.epg.cache;

import app.drm.status.Listing;
import app.drm.status.VodItem;
import com.media.tv.app.data.schedule.ProgramStationScheduleItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ListIterator;

public final class EpgChannel {
    public final String channelId;
    public final List<ProgramStationScheduleItem> entries;
    public final List<ProgramStationScheduleItem> programs;

    public EpgChannel(String channelId, List<ProgramStationScheduleItem> list) {
        this.channelId = channelId;
        this.entries = list;
        // This is the same list object as entries, not a copy.
        this.programs = this.entries;
    }

    /**
     * Builds a listing from the last program that starts at or before the given time.
     */
    public final Listing findProgramAt(long time) {
        List<ProgramStationScheduleItem> list = this.programs;
        // Walks the list from the end and stops at the last item, in list order, whose start time
        // is at or before time.
        ListIterator<ProgramStationScheduleItem> listIterator = list.listIterator(list.size());
        ProgramStationScheduleItem item;
        do {
            if (!listIterator.hasPrevious()) {
                // No program starts by time, or the list is empty. The listing below then gets an
                // empty id and null times.
                item = null;
                break;
            }
            item = listIterator.previous();
        } while (item.getStartTime() > time);
        String listingId;
        // The global URI serves as both the listing id and the VodItem URI below, and each falls
        // back to an empty string when it is missing.
        if (item == null || (listingId = item.getGlobalUri()) == null) {
            listingId = "";
        }
        Long startTime = item != null ? Long.valueOf(item.getStartTime()) : null;
        Long endTime = item != null ? Long.valueOf(item.getEndTime()) : null;
        String channelId = this.channelId;
        Boolean replay = item != null ? item.getReplay() : null;
        String name = item != null ? item.getName() : null;
        String uri;
        if (item == null || (uri = item.getGlobalUri()) == null) {
            uri = "";
        }
        VodItem vodItem = new VodItem(null, null, null, null, null, null, null, null, null, null, null, name, null, uri, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        return new Listing(listingId, null, null, startTime, endTime, null, null, null, channelId, replay, vodItem, null, null, null, null, null, 63488, null);
    }

    public final List<ProgramStationScheduleItem> getPrograms() {
        return this.programs;
    }

    public final boolean isFirstTitle(Listing listing) {
        ProgramStationScheduleItem item = CollectionsKt.firstOrNull(this.programs);
        // With an empty list the URI side is null, which matches only a listing whose id is null;
        // a listing built in this class from an item without a URI carries an empty id instead.
        return Intrinsics.areEqual(item != null ? item.getGlobalUri() : null, listing.getListingId());
    }

    public final Listing getFirstProgram() {
        // getOrNull returns null on an empty list, which produces the same empty listing as
        // findProgramAt does when no program starts in time.
        ProgramStationScheduleItem item = CollectionsKt.getOrNull(this.programs, 0);
        String listingId;
        if (item == null || (listingId = item.getGlobalUri()) == null) {
            listingId = "";
        }
        Long startTime = item != null ? Long.valueOf(item.getStartTime()) : null;
        Long endTime = item != null ? Long.valueOf(item.getEndTime()) : null;
        String channelId = this.channelId;
        Boolean replay = item != null ? item.getReplay() : null;
        String name = item != null ? item.getName() : null;
        String uri;
        if (item == null || (uri = item.getGlobalUri()) == null) {
            uri = "";
        }
        VodItem vodItem = new VodItem(null, null, null, null, null, null, null, null, null, null, null, name, null, uri, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        return new Listing(listingId, null, null, startTime, endTime, null, null, null, channelId, replay, vodItem, null, null, null, null, null, 63488, null);
    }

    public final boolean isLastTitle(Listing listing) {
        // Same comparison as isFirstTitle, made against the list's final item.
        ProgramStationScheduleItem item = CollectionsKt.lastOrNull(this.programs);
        return Intrinsics.areEqual(item != null ? item.getGlobalUri() : null, listing.getListingId());
    }
}
