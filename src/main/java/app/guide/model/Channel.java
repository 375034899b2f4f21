/*
 * Immutable channel record, keyed by its id through Keyed.getKey. The constructor stores the given
 * fields and derives two shortcuts from the first station schedule's station: its station id and
 * its service id. When the schedule list is null or empty, or the first schedule has no station,
 * both shortcuts are null.
 */
package app.guide.model;

import app.epg.model.Keyed;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class Channel implements Keyed
{
  public final String id;
  public final String title;
  public final String locationId;
  public final int channelNumber;
  public final List<StationSchedule> stationSchedules;
  public final String firstStationName;
  public final String firstStationLogo;

  public Channel(
      String id,
      String title,
      String locationId,
      int channelNumber,
      List<StationSchedule> stationSchedules,
      Boolean visible,
      Boolean newToUser,
      Boolean isRemoteBookingEnabled,
      Boolean isStreamable,
      List<Channel> subChannels)
  {
    this.id = id;
    this.title = title;
    this.locationId = locationId;
    this.channelNumber = channelNumber;
    this.stationSchedules = stationSchedules;

    // firstOrNull returns null for an empty list, so an empty schedule list leaves
    // firstStationName null instead of throwing.
    StationSchedule schedule = stationSchedules == null ? null : CollectionsKt.firstOrNull(stationSchedules);
    Station station = schedule == null ? null : schedule.getStation();
    firstStationName = station == null ? null : station.getStationId();

    // Repeats the same lookup on the same first schedule, so both derived values come from one
    // station.
    schedule = stationSchedules == null ? null : CollectionsKt.firstOrNull(stationSchedules);
    station = schedule == null ? null : schedule.getStation();
    firstStationLogo = station == null ? null : station.getServiceId();
  }

  public int getChannelNumber() { return channelNumber; }
  @Override public String getKey() { return id; }
  public String getId() { return id; }
  public String getLocationId() { return locationId; }
  public String getFirstStationLogo() { return firstStationLogo; }
  public String getFirstStationName() { return firstStationName; }
  public List<StationSchedule> getStationSchedules() { return stationSchedules; }
  public String getTitle() { return title; }
}
