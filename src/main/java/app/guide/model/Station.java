/*
 * Holds one station's settings as final fields: identifiers, display text, stream and image lists,
 * entitlement, replay and startover settings, recording paddings and external app data.
 * StationJsonAdapter builds instances from JSON and writes them back. StationSchedule embeds one
 * instance per schedule entry. The class only stores and returns values. equals, hashCode and
 * toString each walk the fields in the same declaration order, so a new field has to be added to
 * the constructor and to all three methods together.
 */
package app.guide.model;

import app.json.Period;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public final class Station {

    /**
     * Read from and written to the JSON key "id", not "stationId". StationJsonAdapter rejects
     * input where it is missing, so stations it parses never have it null.
     */
    public final String stationId;

    /**
     * The second field StationJsonAdapter requires, so a JSON object without it fails to parse.
     * The constructor itself still accepts null.
     */
    public final String locationId;

    public final String providerId;

    public final String title;

    public final String description;

    /**
     * Boxed, so null, meaning the key was absent or JSON null, is kept apart from false. The other
     * Boolean fields below follow the same rule.
     */
    public final Boolean isHd;

    public final String language;

    /**
     * Kept as the list reference given to the constructor. Element order counts in equals and
     * hashCode because List equality is positional.
     */
    public final List<Video> videoStreams;

    public final List<Image> images;

    public final String serviceId;

    public final List<String> entitlements;

    public final String dvbTriplet;

    public final Integer concurrencyLimit;

    public final Boolean isOutOfHomeEnabled;

    public final Boolean replayTvEnabled;

    public final Period replayTvAvailability;

    /**
     * Filled from a JSON number that StationJsonAdapter narrows from double to float.
     */
    public final Float recordingPadding;

    public final Boolean outOfCountry3GStreamingEnabled;

    public final Boolean isScrubbingEnabled;

    /**
     * Parsed and compared by the same rules as recordingPadding.
     */
    public final Float recordingPostPadding;

    public final Boolean replayTvEntitled;

    public final Boolean startoverEntitled;

    public final Period startoverAvailability;

    public final Boolean isEntitlementRestrictionOverrideDisabled;

    public final Boolean isWifiOnlyEnabled;

    public final Boolean isAdultEpg;

    public final Boolean isStreamedViaExternalApp;

    public final String externalAppName;

    /**
     * A string-to-string map read and written through Moshi's Map adapter. Unlike the lists above,
     * map equality ignores entry order.
     */
    public final Map<String, String> externalAppStreamUrls;

    /**
     * Assigns the 29 arguments in order with no checks and no copies. Null is accepted for every
     * parameter, including the two the JSON adapter requires, and later changes the caller makes
     * to the passed lists or map show through this station. Many neighbouring parameters share a
     * type, so arguments swapped at a call site still compile.
     */
    public Station(
            String stationId,
            String locationId,
            String providerId,
            String title,
            String description,
            Boolean isHd,
            String language,
            List<Video> videoStreams,
            List<Image> images,
            String serviceId,
            List<String> entitlements,
            String dvbTriplet,
            Integer concurrencyLimit,
            Boolean isOutOfHomeEnabled,
            Boolean replayTvEnabled,
            Period replayTvAvailability,
            Float recordingPadding,
            Boolean outOfCountry3GStreamingEnabled,
            Boolean isScrubbingEnabled,
            Float recordingPostPadding,
            Boolean replayTvEntitled,
            Boolean startoverEntitled,
            Period startoverAvailability,
            Boolean isEntitlementRestrictionOverrideDisabled,
            Boolean isWifiOnlyEnabled,
            Boolean isAdultEpg,
            Boolean isStreamedViaExternalApp,
            String externalAppName,
            Map<String, String> externalAppStreamUrls
    ) {
        this.stationId = stationId;
        this.locationId = locationId;
        this.providerId = providerId;
        this.title = title;
        this.description = description;
        this.isHd = isHd;
        this.language = language;
        this.videoStreams = videoStreams;
        this.images = images;
        this.serviceId = serviceId;
        this.entitlements = entitlements;
        this.dvbTriplet = dvbTriplet;
        this.concurrencyLimit = concurrencyLimit;
        this.isOutOfHomeEnabled = isOutOfHomeEnabled;
        this.replayTvEnabled = replayTvEnabled;
        this.replayTvAvailability = replayTvAvailability;
        this.recordingPadding = recordingPadding;
        this.outOfCountry3GStreamingEnabled = outOfCountry3GStreamingEnabled;
        this.isScrubbingEnabled = isScrubbingEnabled;
        this.recordingPostPadding = recordingPostPadding;
        this.replayTvEntitled = replayTvEntitled;
        this.startoverEntitled = startoverEntitled;
        this.startoverAvailability = startoverAvailability;
        this.isEntitlementRestrictionOverrideDisabled = isEntitlementRestrictionOverrideDisabled;
        this.isWifiOnlyEnabled = isWifiOnlyEnabled;
        this.isAdultEpg = isAdultEpg;
        this.isStreamedViaExternalApp = isStreamedViaExternalApp;
        this.externalAppName = externalAppName;
        this.externalAppStreamUrls = externalAppStreamUrls;
    }

    /**
     * Getters return the stored references directly. StationJsonAdapter.toJson reads every field
     * through them.
     */
    public final Boolean getIsScrubbingEnabled() {
        return isScrubbingEnabled;
    }

    public final Boolean getIsStreamedViaExternalApp() {
        return isStreamedViaExternalApp;
    }

    public final Boolean getIsWifiOnlyEnabled() {
        return isWifiOnlyEnabled;
    }

    public final Integer getConcurrencyLimit() {
        return concurrencyLimit;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDvbTriplet() {
        return dvbTriplet;
    }

    public final List<String> getEntitlements() {
        return entitlements;
    }

    public final String getExternalAppName() {
        return externalAppName;
    }

    public final Map<String, String> getExternalAppStreamUrls() {
        return externalAppStreamUrls;
    }

    public final String getStationId() {
        return stationId;
    }

    public final List<Image> getImages() {
        return images;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final Boolean getOutOfCountry3GStreamingEnabled() {
        return outOfCountry3GStreamingEnabled;
    }

    public final String getProviderId() {
        return providerId;
    }

    public final Float getRecordingPadding() {
        return recordingPadding;
    }

    public final Float getRecordingPostPadding() {
        return recordingPostPadding;
    }

    public final Period getReplayTvAvailability() {
        return replayTvAvailability;
    }

    public final Boolean getReplayTvEnabled() {
        return replayTvEnabled;
    }

    public final Boolean getReplayTvEntitled() {
        return replayTvEntitled;
    }

    public final String getServiceId() {
        return serviceId;
    }

    public final Period getStartoverAvailability() {
        return startoverAvailability;
    }

    public final Boolean getStartoverEntitled() {
        return startoverEntitled;
    }

    public final String getTitle() {
        return title;
    }

    public final List<Video> getVideoStreams() {
        return videoStreams;
    }

    public final Boolean getIsAdultEpg() {
        return isAdultEpg;
    }

    public final Boolean getIsEntitlementRestrictionOverrideDisabled() {
        return isEntitlementRestrictionOverrideDisabled;
    }

    public final Boolean getIsHd() {
        return isHd;
    }

    public final Boolean getIsOutOfHomeEnabled() {
        return isOutOfHomeEnabled;
    }

    /**
     * Compares all 29 fields with Intrinsics.areEqual in declaration order and returns at the first
     * mismatch. When a field is added, add it here and to hashCode together, so that equal stations
     * keep equal hash codes.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut, so comparing a station with itself skips the field walk.
        if (this == other) return true;
        // instanceof also rejects null. Because the class is final, no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof Station)) return false;
        Station that = (Station) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value, so a null field matches only a null field.
        if (!Intrinsics.areEqual(stationId, that.stationId)) return false;
        if (!Intrinsics.areEqual(locationId, that.locationId)) return false;
        if (!Intrinsics.areEqual(providerId, that.providerId)) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(description, that.description)) return false;
        if (!Intrinsics.areEqual(isHd, that.isHd)) return false;
        if (!Intrinsics.areEqual(language, that.language)) return false;
        // List equality is positional: the same videos in another order make two stations unequal.
        if (!Intrinsics.areEqual(videoStreams, that.videoStreams)) return false;
        if (!Intrinsics.areEqual(images, that.images)) return false;
        if (!Intrinsics.areEqual(serviceId, that.serviceId)) return false;
        if (!Intrinsics.areEqual(entitlements, that.entitlements)) return false;
        if (!Intrinsics.areEqual(dvbTriplet, that.dvbTriplet)) return false;
        if (!Intrinsics.areEqual(concurrencyLimit, that.concurrencyLimit)) return false;
        if (!Intrinsics.areEqual(isOutOfHomeEnabled, that.isOutOfHomeEnabled)) return false;
        if (!Intrinsics.areEqual(replayTvEnabled, that.replayTvEnabled)) return false;
        if (!Intrinsics.areEqual(replayTvAvailability, that.replayTvAvailability)) return false;
        // Float.equals compares bit patterns, so two NaN paddings are equal while 0.0f and -0.0f
        // are not. Float.hashCode follows the same rule, so the two methods stay consistent.
        if (!Intrinsics.areEqual(recordingPadding, that.recordingPadding)) return false;
        if (!Intrinsics.areEqual(outOfCountry3GStreamingEnabled, that.outOfCountry3GStreamingEnabled)) return false;
        if (!Intrinsics.areEqual(isScrubbingEnabled, that.isScrubbingEnabled)) return false;
        if (!Intrinsics.areEqual(recordingPostPadding, that.recordingPostPadding)) return false;
        if (!Intrinsics.areEqual(replayTvEntitled, that.replayTvEntitled)) return false;
        if (!Intrinsics.areEqual(startoverEntitled, that.startoverEntitled)) return false;
        if (!Intrinsics.areEqual(startoverAvailability, that.startoverAvailability)) return false;
        if (!Intrinsics.areEqual(isEntitlementRestrictionOverrideDisabled, that.isEntitlementRestrictionOverrideDisabled)) return false;
        if (!Intrinsics.areEqual(isWifiOnlyEnabled, that.isWifiOnlyEnabled)) return false;
        if (!Intrinsics.areEqual(isAdultEpg, that.isAdultEpg)) return false;
        if (!Intrinsics.areEqual(isStreamedViaExternalApp, that.isStreamedViaExternalApp)) return false;
        if (!Intrinsics.areEqual(externalAppName, that.externalAppName)) return false;
        // Maps compare by entries, so insertion order does not matter here.
        if (!Intrinsics.areEqual(externalAppStreamUrls, that.externalAppStreamUrls)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field as result = 31 * result + hash, with 0 for null, in the same order as
        // equals. Example: stationId "a" gives 97, then locationId "b" gives 31 * 97 + 98 = 3105.
        // Int overflow over the 29 steps simply wraps. Null fields still multiply by 31, so the
        // same value moved to another field changes the hash.
        var result = stationId != null ? stationId.hashCode() : 0;
        result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
        result = 31 * result + (providerId != null ? providerId.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Boolean.hashCode is 1231 for true and 1237 for false, so true, false and null each
        // contribute differently.
        result = 31 * result + (isHd != null ? isHd.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (videoStreams != null ? videoStreams.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (serviceId != null ? serviceId.hashCode() : 0);
        result = 31 * result + (entitlements != null ? entitlements.hashCode() : 0);
        result = 31 * result + (dvbTriplet != null ? dvbTriplet.hashCode() : 0);
        result = 31 * result + (concurrencyLimit != null ? concurrencyLimit.hashCode() : 0);
        result = 31 * result + (isOutOfHomeEnabled != null ? isOutOfHomeEnabled.hashCode() : 0);
        result = 31 * result + (replayTvEnabled != null ? replayTvEnabled.hashCode() : 0);
        result = 31 * result + (replayTvAvailability != null ? replayTvAvailability.hashCode() : 0);
        result = 31 * result + (recordingPadding != null ? recordingPadding.hashCode() : 0);
        result = 31 * result + (outOfCountry3GStreamingEnabled != null ? outOfCountry3GStreamingEnabled.hashCode() : 0);
        result = 31 * result + (isScrubbingEnabled != null ? isScrubbingEnabled.hashCode() : 0);
        result = 31 * result + (recordingPostPadding != null ? recordingPostPadding.hashCode() : 0);
        result = 31 * result + (replayTvEntitled != null ? replayTvEntitled.hashCode() : 0);
        result = 31 * result + (startoverEntitled != null ? startoverEntitled.hashCode() : 0);
        result = 31 * result + (startoverAvailability != null ? startoverAvailability.hashCode() : 0);
        result = 31 * result + (isEntitlementRestrictionOverrideDisabled != null ? isEntitlementRestrictionOverrideDisabled.hashCode() : 0);
        result = 31 * result + (isWifiOnlyEnabled != null ? isWifiOnlyEnabled.hashCode() : 0);
        result = 31 * result + (isAdultEpg != null ? isAdultEpg.hashCode() : 0);
        result = 31 * result + (isStreamedViaExternalApp != null ? isStreamedViaExternalApp.hashCode() : 0);
        result = 31 * result + (externalAppName != null ? externalAppName.hashCode() : 0);
        result = 31 * result + (externalAppStreamUrls != null ? externalAppStreamUrls.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels stationId as "id", the same key the JSON adapter uses. The nested lists, periods
        // and map are appended through their own toString, so the text grows with the number of
        // streams and images.
        return "Station(id=" + stationId + ", locationId=" + locationId + ", providerId=" + providerId + ", title=" + title + ", description=" + description + ", isHd=" + isHd + ", language=" + language + ", videoStreams=" + videoStreams + ", images=" + images + ", serviceId=" + serviceId + ", entitlements=" + entitlements + ", dvbTriplet=" + dvbTriplet + ", concurrencyLimit=" + concurrencyLimit + ", isOutOfHomeEnabled=" + isOutOfHomeEnabled + ", replayTvEnabled=" + replayTvEnabled + ", replayTvAvailability=" + replayTvAvailability + ", recordingPadding=" + recordingPadding + ", outOfCountry3GStreamingEnabled=" + outOfCountry3GStreamingEnabled + ", isScrubbingEnabled=" + isScrubbingEnabled + ", recordingPostPadding=" + recordingPostPadding + ", replayTvEntitled=" + replayTvEntitled + ", startoverEntitled=" + startoverEntitled + ", startoverAvailability=" + startoverAvailability + ", isEntitlementRestrictionOverrideDisabled=" + isEntitlementRestrictionOverrideDisabled + ", isWifiOnlyEnabled=" + isWifiOnlyEnabled + ", isAdultEpg=" + isAdultEpg + ", isStreamedViaExternalApp=" + isStreamedViaExternalApp + ", externalAppName=" + externalAppName + ", externalAppStreamUrls=" + externalAppStreamUrls + ")";
    }
}
