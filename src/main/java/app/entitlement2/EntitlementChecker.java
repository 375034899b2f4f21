/*
 * Decides whether a listing, program or airing may be replayed or started over, and if not, why
 * not. The window checks compare start and end times against now, and against cutoffs built from
 * the station's availability periods through currentTimeMillisFor. The entitlement checks combine
 * those windows with station exclusions, customer and station flags, the session's service
 * entitlements and the customer's minimum broadcast time. The static clock, when set, supplies the
 * current time and calendar for every check that is not given now directly; otherwise the system
 * clock is used. getEntitlementStatus and isPlayable reuse the same predicates, and each of their
 * checks reads the clock on its own call.
 */
package app.entitlement2;

import app.account.model.Customer;
import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.drm.status.Listing;
import app.epg.channels.ui.ProgramItem;
import app.guide.model.Station;
import app.json.Period;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;
import app.timesync.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Checks a user's entitlement to replay or start over a listing.
 */
public final class EntitlementChecker {

    /**
     * Fills in defaults before delegating: bit 4 of mask clears station, and bit 16 replaces now
     * with the clock's current time, or System.currentTimeMillis when no clock is set. Other bits
     * are ignored.
     */
    public static boolean isEntitledForPlayback$default(EntitlementChecker checker, Listing listing, WebSession session, Station station, List exclusions, long now, int mask, Object marker) {
        if ((mask & 4) != 0) {
            station = (Station)null;
        }

        if ((mask & 16) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.isEntitledForPlayback(listing, session, station, exclusions, now);
    }

    /**
     * Bits 2, 4 and 64 of mask reset station, session and stationId to null before delegating; the
     * other arguments pass through unchanged.
     */
    public static boolean isEntitledForProgram$default(EntitlementChecker checker, ProgramItem program, Station station, WebSession session, SessionPermissions permissions, Settings settings, List exclusions, String stationId, int mask, Object marker) {
        if ((mask & 2) != 0) {
            station = (Station)null;
        }

        if ((mask & 4) != 0) {
            session = (WebSession)null;
        }

        if ((mask & 64) != 0) {
            stationId = null;
        }

        return checker.isEntitledForProgram(program, station, session, permissions, settings, exclusions, stationId);
    }

    /**
     * Bits 2 and 4 of mask reset station and session to null, then the call goes straight to
     * isEntitledForListing.
     */
    public static boolean isEntitledForListing$default(EntitlementChecker checker, Listing listing, Station station, WebSession session, SessionPermissions permissions, Settings settings, List exclusions, int mask, Object marker) {
        if ((mask & 2) != 0) {
            station = (Station)null;
        }

        if ((mask & 4) != 0) {
            session = (WebSession)null;
        }

        return checker.isEntitledForListing(listing, station, session, permissions, settings, exclusions);
    }

    /**
     * Bits 8, 16 and 256 of mask reset station, session and stationId to null.
     * isEntitledForListing sets bit 256, so the exclusion lookup falls back to the station's own
     * id.
     */
    public static boolean isEntitledForAiring$default(EntitlementChecker checker, Long startTime, Long endTime, Boolean available, Station station, WebSession session, SessionPermissions permissions, Settings settings, List exclusions, String stationId, int mask, Object marker) {
        if ((mask & 8) != 0) {
            station = (Station)null;
        }

        if ((mask & 16) != 0) {
            session = (WebSession)null;
        }

        if ((mask & 256) != 0) {
            stationId = (String)null;
        }

        return checker.isEntitledForAiring(startTime, endTime, available, station, session, permissions, settings, exclusions, stationId);
    }

    /**
     * Only bit 8 matters: it swaps the given now for the clock's time, which is why
     * getEntitlementStatus passes 0L together with mask 8.
     */
    public static boolean isReplayWindowOpen$default(EntitlementChecker checker, Long startTime, Long endTime, Station station, long now, int mask, Object marker) {
        if ((mask & 8) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.isReplayWindowOpen(startTime, endTime, station, now);
    }

    /**
     * Same defaulting as isReplayWindowOpen$default: bit 8 makes now the clock's current time.
     */
    public static boolean isStartoverWindowOpen$default(EntitlementChecker checker, Long startTime, Long endTime, Station station, long now, int mask, Object marker) {
        if ((mask & 8) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.isStartoverWindowOpen(startTime, endTime, station, now);
    }

    /**
     * Any of these makes the replay check false: an exclusion that disallows the station, a
     * session customer without the replay flag, a station without it, or a session whose
     * entitlements lack the station's service id. With no session, no station and no matching
     * exclusion, the answer is true.
     */
    public final boolean isAllowed(WebSession session, Station station, List<StationExclusion> exclusions) {
        if (exclusions != null) {
            // Finds the first exclusion whose station id equals the station's id; with a null
            // station, an exclusion with a null station id matches. Only disallowPlay exactly true
            // blocks, so null or false lets the check continue.
            Iterator<StationExclusion> iterator = exclusions.iterator();

            StationExclusion exclusion;
            while (true) {
                if (!iterator.hasNext()) {
                    exclusion = (StationExclusion)null;
                    break;
                }

                exclusion = iterator.next();
                if (Intrinsics.areEqual(exclusion.getStationId(), station != null ? station.getStationId() : null)) {
                    break;
                }
            }

            if (exclusion != null && Intrinsics.areEqual(exclusion.getDisallowPlay(), true)) {
                return false;
            }
        }

        // Without a session the customer check is skipped. With one, a missing customer or a null
        // flag counts as not entitled.
        if (session != null) {
            Customer customer = session.getCustomer();
            if (!Intrinsics.areEqual(customer != null ? customer.getReplayTvEntitled() : null, true)) {
                return false;
            }
        }

        if (station != null) {
            if (!Intrinsics.areEqual(station.getReplayTvEntitled(), true)) {
                return false;
            }

            // Service entitlement is only checked when there is a session. A station without a
            // service id then fails outright instead of being looked up as null.
            if (session != null) {
                if (station.getServiceId() == null) {
                    return false;
                }

                Set<String> entitlements = session.getEntitlements();
                return entitlements != null && entitlements.contains(station.getServiceId());
            }
        }

        return true;
    }

    /**
     * True only when the airing is marked available and has already ended. For example, end 11:00
     * with now 12:00 gives true, while a null end or an available flag of null or false gives
     * false.
     */
    public final boolean hasPendingOptIn(Long endTime, Boolean available, long now) {
        boolean result;
        if (endTime != null) {
            long end = endTime;
            result = Intrinsics.areEqual(available, true) && end < now;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 4 of mask replaces now with the clock's time.
     */
    public static boolean hasPendingOptIn$default(EntitlementChecker checker, Long endTime, Boolean available, long now, int mask, Object marker) {
        if ((mask & 4) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.hasPendingOptIn(endTime, available, now);
    }

    /**
     * Bit 4 of mask clears station and bit 16 takes now from the clock, as in
     * isEntitledForPlayback$default.
     */
    public static boolean isEntitledForStartover$default(EntitlementChecker checker, Listing listing, WebSession session, Station station, List exclusions, long now, int mask, Object marker) {
        if ((mask & 4) != 0) {
            station = (Station)null;
        }

        if ((mask & 16) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.isEntitledForStartover(listing, session, station, exclusions, now);
    }

    /**
     * The airing must have ended before now and must not start before the cutoff built from the
     * station's replay availability; with no station or no availability there is no cutoff.
     * Example: start 10:00, end 11:00 and now 12:00 give true, while now 10:30 gives false because
     * the end has not passed.
     */
    public final boolean isReplayWindowOpen(Long startTime, Long endTime, Station station, long now) {
        boolean result;
        if (startTime != null) {
            long start = startTime;
            if (endTime != null) {
                long end = endTime;
                Period offset = null;
                if (station != null) {
                    Period availability = station.getReplayTvAvailability();
                    if (availability != null) {
                        offset = availability.negate();
                    }
                }

                // Airings that started before the station's replay availability are out of the window.
                boolean tooOld;
                if (offset != null) {
                    // The cutoff comes from the clock's calendar at this moment, not from now, so
                    // a caller passing some other now still gets a cutoff based on the clock's
                    // present time.
                    tooOld = start < INSTANCE.currentTimeMillisFor(offset);
                } else {
                    tooOld = false;
                }

                result = !tooOld && end < now;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The airing must be under way: started strictly before now and ending at or after now,
     * subject to a cutoff from the station's startover availability. With start 10:00 and end
     * 11:00, now 10:30 gives true, now 11:00 also gives true because the end is inclusive, and now
     * 10:00 gives false.
     */
    public final boolean isStartoverWindowOpen(Long startTime, Long endTime, Station station, long now) {
        boolean result;
        if (startTime != null) {
            long start = startTime;
            if (endTime != null) {
                long end = endTime;
                Period offset = null;
                if (station != null) {
                    Period availability = station.getStartoverAvailability();
                    if (availability != null) {
                        offset = availability.negate();
                    }
                }

                // Airings that started before the station's startover availability are out of the window.
                boolean tooOld;
                if (offset != null) {
                    tooOld = start < INSTANCE.currentTimeMillisFor(offset);
                } else {
                    tooOld = false;
                }

                result = !tooOld && end >= now && start < now;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reads start, end and the replay-available flag from the listing. stationId stays null, so
     * the exclusion lookup uses the station's id.
     */
    public final boolean isEntitledForListing(Listing listing, Station station, WebSession session, SessionPermissions permissions, Settings settings, List<StationExclusion> exclusions) {
        return isEntitledForAiring$default(this, listing.getStartTime(), listing.getEndTime(), listing.getReplayTvAvailable(), station, session, permissions, settings, exclusions, (String)null, 256, (Object)null);
    }

    /**
     * The program's primitive start and end are boxed, so they are never null here. Its recording
     * flag is passed as the availability flag.
     */
    public final boolean isEntitledForProgram(ProgramItem program, Station station, WebSession session, SessionPermissions permissions, Settings settings, List<StationExclusion> exclusions, String stationId) {
        return isEntitledForAiring(Long.valueOf(program.start), Long.valueOf(program.end), program.getRecording(), station, session, permissions, settings, exclusions, stationId);
    }

    /**
     * Rejects on a missing replay permission or a disallowing exclusion. It then requires that the
     * station has not disabled replay, the airing is available and its start meets the customer's
     * minimum broadcast time. Finally, either a window must be open or, with the future replay
     * icon setting on, the airing must not have started yet.
     */
    public final boolean isEntitledForAiring(Long startTime, Long endTime, Boolean available, Station station, WebSession session, SessionPermissions permissions, Settings settings, List<StationExclusion> exclusions, String stationId) {
        // now comes from the clock on every call, because this method takes no now argument.
        TimeProvider provider = clock;
        long now = provider != null ? provider.nowMillis() : System.currentTimeMillis();

        // A null permissions object skips this check; only a non-null set lacking "replay"
        // rejects.
        if (permissions != null && !permissions.getPermissions().contains("replay")) {
            return false;
        }

        // An explicit stationId takes precedence over the station's own id. When both are absent,
        // exclusions are not consulted at all.
        String targetStationId = null;
        if (stationId != null) {
            targetStationId = stationId;
        } else if (station != null) {
            targetStationId = station.getStationId();
        }

        if (targetStationId != null && exclusions != null) {
            Iterator<StationExclusion> iterator = exclusions.iterator();

            StationExclusion exclusion;
            while (true) {
                if (!iterator.hasNext()) {
                    exclusion = (StationExclusion) null;
                    break;
                }

                exclusion = iterator.next();

                if (Intrinsics.areEqual(exclusion.getStationId(), targetStationId)) {
                    break;
                }
            }

            if (exclusion != null && Intrinsics.areEqual(exclusion.getDisallowPlay(), true)) {
                return false;
            }
        }

        boolean upcoming = this.isAfter(startTime, now);
        boolean withinOptInWindow = this.isWithinOptInWindow(startTime, session);
        boolean replayOpen = this.isReplayWindowOpen(startTime, endTime, station, now);
        boolean startoverOpen = this.isStartoverWindowOpen(startTime, endTime, station, now);
        // Example: start tomorrow, available true, the setting on and no minimum broadcast time
        // give true even though neither window is open. With the setting off or null, the same
        // airing gives false.
        boolean futureReplayIcon = Intrinsics.areEqual(settings != null ? settings.getEnableFutureReplayIcon() : null, true);

        // A null replayTvEnabled, or no station at all, does not block; only an explicit false
        // does.
        return !Intrinsics.areEqual(station != null ? station.getReplayTvEnabled() : null, false)
                && Intrinsics.areEqual(available, true)
                && withinOptInWindow
                && (replayOpen || startoverOpen || futureReplayIcon && upcoming);
    }

    /**
     * Playback needs all four conditions: available and already ended, inside the replay window,
     * allowed by isAllowed, and not before the customer's minimum broadcast time. A null listing
     * or a listing with a blackout is refused before any time check.
     */
    public final boolean isEntitledForPlayback(Listing listing, WebSession session, Station station, List<StationExclusion> exclusions, long now) {
        if (listing == null) {
            return false;
        } else if (listing.hasBlackout()) {
            return false;
        } else {
            boolean pendingOptIn = hasPendingOptIn(listing.getEndTime(), listing.getReplayTvAvailable(), now);
            boolean replayOpen = isReplayWindowOpen(listing.getStartTime(), listing.getEndTime(), station, now);
            boolean allowed = isAllowed(session, station, exclusions);
            boolean withinOptInWindow = isWithinOptInWindow(listing.getStartTime(), session);
            return pendingOptIn && replayOpen && allowed && withinOptInWindow;
        }
    }

    /**
     * Same as isAllowed, except the station must carry the startover flag instead of the replay
     * flag. The customer still needs the replay flag.
     */
    public final boolean isAllowedByLegacyRules(WebSession session, Station station, List<StationExclusion> exclusions) {
        if (exclusions != null) {
            Iterator<StationExclusion> iterator = exclusions.iterator();

            StationExclusion exclusion;
            while (true) {
                if (!iterator.hasNext()) {
                    exclusion = (StationExclusion)null;
                    break;
                }

                exclusion = iterator.next();
                if (Intrinsics.areEqual(exclusion.getStationId(), station != null ? station.getStationId() : null)) {
                    break;
                }
            }

            if (exclusion != null && Intrinsics.areEqual(exclusion.getDisallowPlay(), true)) {
                return false;
            }
        }

        if (session != null) {
            Customer customer = session.getCustomer();
            if (!Intrinsics.areEqual(customer != null ? customer.getReplayTvEntitled() : null, true)) {
                return false;
            }
        }

        if (station != null) {
            if (!Intrinsics.areEqual(station.getStartoverEntitled(), true)) {
                return false;
            }

            if (session != null) {
                if (station.getServiceId() == null) {
                    return false;
                }

                Set<String> entitlements = session.getEntitlements();
                return entitlements != null && entitlements.contains(station.getServiceId());
            }
        }

        return true;
    }

    /**
     * The listing must be available and under way, inside the station's startover window, allowed
     * by isAllowedByLegacyRules and within the opt-in window. A null or blacked-out listing is
     * refused first.
     */
    public final boolean isEntitledForStartover(Listing listing, WebSession session, Station station, List<StationExclusion> exclusions, long now) {
        if (listing == null) {
            return false;
        } else if (listing.hasBlackout()) {
            return false;
        } else {
            boolean inOptInRange = isWithinOptInRange(listing.getStartTime(), listing.getEndTime(), listing.getReplayTvAvailable(), now);
            boolean startoverOpen = isStartoverWindowOpen(listing.getStartTime(), listing.getEndTime(), station, now);
            boolean allowed = this.isAllowedByLegacyRules(session, station, exclusions);
            boolean withinOptInWindow = isWithinOptInWindow(listing.getStartTime(), session);
            return inOptInRange && startoverOpen && allowed && withinOptInWindow;
        }
    }

    /**
     * Checks reasons in a fixed order and returns the first that applies: device exclusion,
     * missing subscription, replay or startover blocked only by the opt-in window, then blackout.
     * OTHER covers everything else, including a fully entitled listing, and a null listing yields
     * null.
     */
    public final EntitlementChecker.EntitlementStatus getEntitlementStatus(Listing listing, Station station, List<StationExclusion> exclusions, WebSession session) {
        if (listing == null) {
            return null;
        }

        // Exclusions are matched on the station's id as in isAllowed. The later checks pass null
        // exclusions, so this is the only place exclusions count.
        if (exclusions != null) {
            Iterator<StationExclusion> iterator = exclusions.iterator();

            StationExclusion exclusion;
            while (true) {
                if (!iterator.hasNext()) {
                    exclusion = (StationExclusion)null;
                    break;
                }

                exclusion = iterator.next();
                if (Intrinsics.areEqual(exclusion.getStationId(), station != null ? station.getStationId() : null)) {
                    break;
                }
            }

            if (exclusion != null && Intrinsics.areEqual(exclusion.getDisallowPlay(), true)) {
                return EntitlementChecker.EntitlementStatus.DISALLOWED_ON_DEVICE;
            }
        }

        // Without a station, or when a window is open but the subscription does not cover it.
        boolean subscribed = station != null
                && (!isReplayWindowOpen$default(this, listing.getStartTime(), listing.getEndTime(), station, 0L, 8, (Object)null)
                        || !hasPendingOptIn$default(this, listing.getEndTime(), listing.getReplayTvAvailable(), 0L, 4, (Object)null)
                        || this.isAllowed(session, station, null))
                && (!isStartoverWindowOpen$default(this, listing.getStartTime(), listing.getEndTime(), station, 0L, 8, (Object)null)
                        || !isWithinOptInRange$default(this, listing.getStartTime(), listing.getEndTime(), listing.getReplayTvAvailable(), 0L, 8, (Object)null)
                        || this.isAllowedByLegacyRules(session, station, null));
        // A null station always ends here. Example: a listing that ended inside the replay window
        // with available true, on a station whose service id is not in the session's entitlements,
        // fails the replay half and gives NO_SUBSCIPTION; a listing with neither window open
        // passes both halves.
        if (!subscribed) {
            return EntitlementChecker.EntitlementStatus.NO_SUBSCIPTION;
        }

        // Each window check here reads the clock itself, so the status reflects the clock's
        // current time.
        if (hasPendingOptIn$default(this, listing.getEndTime(), listing.getReplayTvAvailable(), 0L, 4, (Object)null)
                && isReplayWindowOpen$default(this, listing.getStartTime(), listing.getEndTime(), station, 0L, 8, (Object)null)
                && this.isAllowed(session, station, null)
                && !this.isWithinOptInWindow(listing.getStartTime(), session)) {
            return EntitlementChecker.EntitlementStatus.ENTITLED_FOR_REPLAY_BUT_OUTSIDE_OPT_IN_WINDOW;
        }

        if (isWithinOptInRange$default(this, listing.getStartTime(), listing.getEndTime(), listing.getReplayTvAvailable(), 0L, 8, (Object)null)
                && isStartoverWindowOpen$default(this, listing.getStartTime(), listing.getEndTime(), station, 0L, 8, (Object)null)
                && this.isAllowedByLegacyRules(session, station, null)
                && !this.isWithinOptInWindow(listing.getStartTime(), session)) {
            return EntitlementChecker.EntitlementStatus.ENTITLED_FOR_STARTOVER_BUT_OUTSIDE_OPT_IN_WINDOW;
        }

        // Blackout is reported only when none of the earlier reasons applies, although
        // isEntitledForPlayback and isEntitledForStartover reject blacked-out listings before
        // anything else.
        return listing.hasBlackout() ? EntitlementChecker.EntitlementStatus.BLACKOUT : EntitlementChecker.EntitlementStatus.OTHER;
    }

    /**
     * Playable when either entitlement holds at the clock's current time, with exclusions ignored,
     * and the station's scrubbing flag is exactly true. A null station therefore always gives
     * false.
     */
    public final boolean isPlayable(Listing listing, Station station, WebSession session) {
        return (isEntitledForPlayback$default(this, listing, session, station, (List)null, 0L, 16, (Object)null)
                || isEntitledForStartover$default(this, listing, session, station, (List)null, 0L, 16, (Object)null))
                && Intrinsics.areEqual(station != null ? station.getIsScrubbingEnabled() : null, true);
    }

    /**
     * Works like the startover window without any station cutoff, plus the available flag. For
     * example, start 10:00, end 11:00, now 10:30 and available true give true.
     */
    public final boolean isWithinOptInRange(Long startTime, Long endTime, Boolean available, long now) {
        boolean result;
        if (startTime != null) {
            long start = startTime;
            if (endTime != null) {
                long end = endTime;
                result = Intrinsics.areEqual(available, true) && end >= now && start < now;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Bit 8 of mask replaces now with the clock's time.
     */
    public static boolean isWithinOptInRange$default(EntitlementChecker checker, Long startTime, Long endTime, Boolean available, long now, int mask, Object marker) {
        if ((mask & 8) != 0) {
            TimeProvider provider = clock;
            now = provider != null ? provider.nowMillis() : System.currentTimeMillis();
        }

        return checker.isWithinOptInRange(startTime, endTime, available, now);
    }

    /**
     * A null start fails. Otherwise only a customer whose minimum broadcast time is later than the
     * start fails: with a minimum of 1000, start 999 gives false and start 1000 gives true. A
     * session without a customer gives true.
     */
    public final boolean isWithinOptInWindow(Long startTime, WebSession session) {
        if (startTime != null) {
            long start = startTime;
            boolean result = true;
            if (session != null) {
                Customer customer = session.getCustomer();
                if (customer != null) {
                    Long minimumBroadcastTime = customer.getReplayTvMinimumBroadcastTime();
                    if (minimumBroadcastTime != null && start < minimumBroadcastTime) {
                        result = false;
                    }
                }
            }

            return result;
        }

        return false;
    }

    /**
     * Strictly later: a null time, or one equal to the reference, gives false.
     */
    public final boolean isAfter(Long time, long reference) {
        return time != null && time > reference;
    }

    /**
     * Takes the clock's calendar when a clock exists and returns one, otherwise a fresh system
     * calendar. It applies the period to that calendar and returns its millis.
     */
    public final long currentTimeMillisFor(Period period) {
        TimeProvider provider = clock;
        Calendar calendar;
        if (provider != null) {
            calendar = provider.currentCalendar();
        } else {
            calendar = null;
        }

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        period.addTo(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Sets the clock used for the current time; when none is set, the system clock is used.
     */
    public final void setClock(TimeProvider provider) {
        clock = provider;
    }

    private EntitlementChecker() {}

    /**
     * Shared by every caller and every static helper, and read at each call, so replacing it
     * affects all later checks. When it is null, now comes from System.currentTimeMillis and
     * calendars come from Calendar.getInstance.
     */
    public static TimeProvider clock;

    /**
     * The constructor is private, so code outside this class works through this instance.
     */
    public static final EntitlementChecker INSTANCE = new EntitlementChecker();

    /**
     * getEntitlementStatus returns these in its own check order, not in declaration order.
     */
    public static enum EntitlementStatus {
        ENTITLED_FOR_STARTOVER_BUT_OUTSIDE_OPT_IN_WINDOW,
        ENTITLED_FOR_REPLAY_BUT_OUTSIDE_OPT_IN_WINDOW,
        NO_SUBSCIPTION,
        BLACKOUT,
        DISALLOWED_ON_DEVICE,
        OTHER;
    }
}
