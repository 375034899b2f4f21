/*
 * Describes one station in a profile: its service id, an optional visibility flag and an optional
 * sort position. All three fields are nullable boxes, so the JSON can leave any of them out.
 * ProfileStationSettingJsonAdapter handles JSON, and ProfileStationSettingsList groups the
 * settings.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStationSetting {
    public final String serviceId;
    public final Integer sortOrder;
    public final Boolean visible;

    /**
     * The parameter order (serviceId, visible, sortOrder) is the same order the adapter uses when
     * it builds instances.
     */
    public ProfileStationSetting(String serviceId, Boolean visible, Integer sortOrder) {
        this.serviceId = serviceId;
        this.visible = visible;
        this.sortOrder = sortOrder;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final Integer getSortOrder() {
        return this.sortOrder;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileStationSetting) {
                ProfileStationSetting profileStationSetting = (ProfileStationSetting) obj;
                if (Intrinsics.areEqual((Object) this.serviceId, (Object) profileStationSetting.serviceId) && Intrinsics.areEqual((Object) this.visible, (Object) profileStationSetting.visible) && Intrinsics.areEqual((Object) this.sortOrder, (Object) profileStationSetting.sortOrder)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Computes (idHash*31 + visibleHash)*31 + sortHash, with nulls as 0. Example: a null id,
     * visible Boolean.TRUE (hash 1231) and sortOrder 2 give (0 + 1231)*31 + 2 = 38163.
     */
    public int hashCode() {
        String str = this.serviceId;
        int i = 0;
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + 0;
        Boolean bool = this.visible;
        int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        Integer num = this.sortOrder;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "ProfileStationSetting(serviceId=" + this.serviceId + ", visible=" + this.visible + ", sortOrder=" + this.sortOrder + ")";
    }
}
