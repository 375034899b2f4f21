/*
 * Wraps a list of ProfileStationSetting entries, possibly null, as a single value. Equality and
 * hashing follow the list's own, so element order matters.
 */
package app.account.settings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStationSettingsList {
    public final List<ProfileStationSetting> stations;

    public ProfileStationSettingsList(List<ProfileStationSetting> list) {
        this.stations = list;
    }

    public final List<ProfileStationSetting> getStations() {
        return this.stations;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ProfileStationSettingsList) && Intrinsics.areEqual(this.stations, ((ProfileStationSettingsList) obj).stations);
        }
        return true;
    }

    /**
     * The result equals the list's hash, which depends on element order, or 0 when the list is
     * null.
     */
    public int hashCode() {
        List<ProfileStationSetting> list = this.stations;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "ProfileStationSettingsList(stations=" + this.stations + ")";
    }
}
