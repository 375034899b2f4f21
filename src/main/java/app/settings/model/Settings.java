/*
 * Holds one immutable snapshot of application settings and turns part of it into a
 * SessionPermissions for a session. The @Json annotations map a few differently named JSON keys
 * onto fields and constructor parameters. buildPermissions carries the real logic: it creates a
 * new holder, derives the obo flag from the raw internalOespVersion, adds marker entries, and
 * passes either the forced anonymous list or the regular list to applyPermissions before checking
 * bestOfWeb. The constructor computes one field, oespVersion, from internalOespVersion. equals,
 * hashCode and toString cover every stored field except oespVersion, and lists, the Date and
 * nested objects are held by reference.
 */
package app.settings.model;

import com.squareup.moshi.Json;

import app.account.model.SessionPermissions;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Boxed fields such as Boolean, Integer and Long can hold null, so they can tell an absent value
 * apart from false or zero. The primitive fields cannot make that distinction.
 */
public final class Settings {
    public final boolean allowPINChange;
    public final boolean allowParentalSettingsChange;
    public final Backgrounds background;
    /**
     * The JSON key here is OESPBaseURL rather than the field name. The constructor parameter
     * carries the same annotation, so both places must be renamed together.
     */
    @Json(name = "OESPBaseURL")
    public final String baseUrl;
    /**
     * buildPermissions reads only getEnabled from this object, and a null reference is treated as
     * disabled there.
     */
    public final FrequencySettings bestOfWeb;
    public final MicroServiceDependencies dependencies;
    /**
     * Stored exactly as received. No default is applied, unlike the version fields below.
     */
    public final Long dynamicManifestUpdateTimeOverride;
    public final boolean enableDeviceRegistration;
    public final Boolean enableFutureReplayIcon;
    public final Boolean enableNetworkRecordings;
    public final EosMigrationConfiguration eosMigration;
    public final int episodeNumberThreshold;
    public final int epgHoursBackward;
    public final int epgHoursForward;
    public final Boolean fixMultiPeriodDash;
    /**
     * Consulted only for anonymous users in buildPermissions. When null, anonymous users fall back
     * to permissions.
     */
    public final List<String> forcedAnonymousUserPermissions;
    /**
     * This is the raw value, which may be null. buildPermissions tests it directly for 3, while
     * oespVersion substitutes 2 for null.
     */
    @Json(name = "OESPVersion")
    public final Integer internalOespVersion;
    public final int lockTimeoutInMinutes;
    public final Long liveTvMiniPlayerTimeout;
    public final String messageBrokerUrl;
    public final Boolean ndvrFPA;
    /**
     * Never null: the received version, or 2 when none was given.
     */
    public final int oespVersion;
    /**
     * Granted names for signed-in users, and for anonymous users when no forced list is set.
     */
    public final List<String> permissions;
    public final String pin;
    public final Integer ratingDaysUntilPrompt;
    public final Integer ratingDistinctLaunchesUntilPrompt;
    public final Integer ratingLaunchesUntilPrompt;
    public final String ratingUrl;
    public final ReminderSettings reminder;
    public final Long recordingRetentionDays;
    public final Boolean recordingRetentionDefaultChoice;
    public final String replacementAppId;
    public final Boolean replacementIsOptional;
    public final Date replacementDate;
    /**
     * Mapped from the OESPStreamingURLPlaceholder key in the same way as baseUrl, with the
     * annotation repeated on the constructor parameter.
     */
    @Json(name = "OESPStreamingURLPlaceholder")
    public final String sessionServicePlaceholderUrl;
    public final String timezone;
    public final Long vodPauseInfoIdleTimeoutInSeconds;
    public final String applicationMinSupportedVersion;
    public final String applicationLatestAvailableVersion;
    public final Boolean useSSO;

    /**
     * Stores every argument as given. Lists and the Date are kept by reference, so later changes
     * by the caller show through.
     */
    public Settings(String applicationMinSupportedVersion,
                     String applicationLatestAvailableVersion,
                     Date replacementDate,
                     Boolean replacementIsOptional,
                     String replacementAppId,
                     @Json(name = "OESPBaseURL") String baseUrl,
                     boolean allowPINChange,
                     boolean allowParentalSettingsChange,
                     String pin,
                     int epgHoursBackward,
                     int epgHoursForward,
                     boolean enableDeviceRegistration,
                     int episodeNumberThreshold,
                     int lockTimeoutInMinutes,
                     Long vodPauseInfoIdleTimeoutInSeconds,
                     Backgrounds background,
                     ReminderSettings reminder,
                     FrequencySettings bestOfWeb,
                     List<String> forcedAnonymousUserPermissions,
                     List<String> permissions,
                     String timezone,
                     Long dynamicManifestUpdateTimeOverride,
                     Boolean useSSO,
                     @Json(name = "OESPVersion") Integer internalOespVersion,
                     @Json(name = "OESPStreamingURLPlaceholder") String sessionServicePlaceholderUrl,
                     Long recordingRetentionDays,
                     Boolean recordingRetentionDefaultChoice,
                     Boolean ndvrFPA,
                     Boolean enableNetworkRecordings,
                     Boolean enableFutureReplayIcon,
                     MicroServiceDependencies dependencies,
                     String messageBrokerUrl,
                     Integer ratingDistinctLaunchesUntilPrompt,
                     Integer ratingLaunchesUntilPrompt,
                     Integer ratingDaysUntilPrompt,
                     String ratingUrl,
                     EosMigrationConfiguration eosMigration,
                     Long liveTvMiniPlayerTimeout,
                     Boolean fixMultiPeriodDash) {
        // Nothing is validated or copied here. Every reference parameter may be null, and each one
        // is stored as given.
        this.applicationMinSupportedVersion = applicationMinSupportedVersion;
        this.applicationLatestAvailableVersion = applicationLatestAvailableVersion;
        this.replacementDate = replacementDate;
        this.replacementIsOptional = replacementIsOptional;
        this.replacementAppId = replacementAppId;
        this.baseUrl = baseUrl;
        this.allowPINChange = allowPINChange;
        this.allowParentalSettingsChange = allowParentalSettingsChange;
        this.pin = pin;
        this.epgHoursBackward = epgHoursBackward;
        this.epgHoursForward = epgHoursForward;
        this.enableDeviceRegistration = enableDeviceRegistration;
        this.episodeNumberThreshold = episodeNumberThreshold;
        this.lockTimeoutInMinutes = lockTimeoutInMinutes;
        this.vodPauseInfoIdleTimeoutInSeconds = vodPauseInfoIdleTimeoutInSeconds;
        this.background = background;
        this.reminder = reminder;
        this.bestOfWeb = bestOfWeb;
        this.forcedAnonymousUserPermissions = forcedAnonymousUserPermissions;
        this.permissions = permissions;
        this.timezone = timezone;
        this.dynamicManifestUpdateTimeOverride = dynamicManifestUpdateTimeOverride;
        this.useSSO = useSSO;
        this.internalOespVersion = internalOespVersion;
        this.sessionServicePlaceholderUrl = sessionServicePlaceholderUrl;
        this.recordingRetentionDays = recordingRetentionDays;
        this.recordingRetentionDefaultChoice = recordingRetentionDefaultChoice;
        this.ndvrFPA = ndvrFPA;
        this.enableNetworkRecordings = enableNetworkRecordings;
        this.enableFutureReplayIcon = enableFutureReplayIcon;
        this.dependencies = dependencies;
        this.messageBrokerUrl = messageBrokerUrl;
        this.ratingDistinctLaunchesUntilPrompt = ratingDistinctLaunchesUntilPrompt;
        this.ratingLaunchesUntilPrompt = ratingLaunchesUntilPrompt;
        this.ratingDaysUntilPrompt = ratingDaysUntilPrompt;
        this.ratingUrl = ratingUrl;
        this.eosMigration = eosMigration;
        this.liveTvMiniPlayerTimeout = liveTvMiniPlayerTimeout;
        this.fixMultiPeriodDash = fixMultiPeriodDash;
        // Example: null gives 2 and 3 gives 3. equals and hashCode leave this field out because it
        // follows entirely from internalOespVersion.
        this.oespVersion = internalOespVersion != null ? internalOespVersion : 2;
    }

    public final String getReplacementAppId() {
        return this.replacementAppId;
    }

    /**
     * Returns the stored Date itself. java.util.Date is mutable, so changing the returned object
     * changes this Settings, including its equals and hashCode results.
     */
    public final Date getReplacementDate() {
        return this.replacementDate;
    }

    public final Boolean getReplacementIsOptional() {
        return this.replacementIsOptional;
    }

    public final String getSessionServicePlaceholderUrl() {
        return this.sessionServicePlaceholderUrl;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final Long getVodPauseInfoIdleTimeoutInSeconds() {
        return this.vodPauseInfoIdleTimeoutInSeconds;
    }

    public final boolean getAllowPINChange() {
        return this.allowPINChange;
    }

    public final boolean getAllowParentalSettingsChange() {
        return this.allowParentalSettingsChange;
    }

    public final String getApplicationLatestAvailableVersion() {
        return this.applicationLatestAvailableVersion;
    }

    public final String getApplicationMinSupportedVersion() {
        return this.applicationMinSupportedVersion;
    }

    public final Backgrounds getBackground() {
        return this.background;
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final FrequencySettings getBestOfWeb() {
        return this.bestOfWeb;
    }

    public final MicroServiceDependencies getDependencies() {
        return this.dependencies;
    }

    public final Long getDynamicManifestUpdateTimeOverride() {
        return this.dynamicManifestUpdateTimeOverride;
    }

    public final Boolean getEnableFutureReplayIcon() {
        return this.enableFutureReplayIcon;
    }

    public final Boolean getEnableNetworkRecordings() {
        return this.enableNetworkRecordings;
    }

    public final EosMigrationConfiguration getEosMigration() {
        return this.eosMigration;
    }

    public final int getEpgHoursBackward() {
        return this.epgHoursBackward;
    }

    public final int getEpgHoursForward() {
        return this.epgHoursForward;
    }

    public final Boolean getFixMultiPeriodDash() {
        return this.fixMultiPeriodDash;
    }

    public final Long getLiveTvMiniPlayerTimeout() {
        return this.liveTvMiniPlayerTimeout;
    }

    public final String getMessageBrokerUrl() {
        return this.messageBrokerUrl;
    }

    public final Boolean getNdvrFPA() {
        return this.ndvrFPA;
    }

    /**
     * Returns the defaulted value. Read internalOespVersion to tell whether a version was actually
     * received, since a null input and an explicit 2 both give 2 here.
     */
    public final int getOespVersion() {
        return this.oespVersion;
    }

    /**
     * May return null, and in that case buildPermissions adds no flags from the regular list.
     */
    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final Integer getRatingDaysUntilPrompt() {
        return this.ratingDaysUntilPrompt;
    }

    public final Integer getRatingDistinctLaunchesUntilPrompt() {
        return this.ratingDistinctLaunchesUntilPrompt;
    }

    public final Integer getRatingLaunchesUntilPrompt() {
        return this.ratingLaunchesUntilPrompt;
    }

    public final String getRatingUrl() {
        return this.ratingUrl;
    }

    public final Long getRecordingRetentionDays() {
        return this.recordingRetentionDays;
    }

    public final Boolean getRecordingRetentionDefaultChoice() {
        return this.recordingRetentionDefaultChoice;
    }

    //build user permissions
    public final SessionPermissions buildPermissions(boolean isAnonymous) {
        // A fresh holder on every call, so repeated calls never accumulate entries from earlier
        // ones.
        SessionPermissions sessionPermissions = new SessionPermissions(false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, false, 131071, null);
        // Read into a local so the null check and the unboxing in the next expression use the same
        // value.
        Integer num = this.internalOespVersion;
        // Tests the raw version rather than oespVersion, so the default of 2 never enables obo.
        // Only an explicit 3 does.
        sessionPermissions.setObo(num != null && num.intValue() == 3);
        // Reads the flag back from the holder just set, so "obo" is added exactly when the version
        // was 3.
        if (sessionPermissions.getObo()) {
            sessionPermissions.getPermissions().add("obo");
        }
        // Entries are added in a fixed order: "obo", then "anonymous", then the chosen list, then
        // "m4web".
        if (isAnonymous) {
            // Example: with internalOespVersion 3, isAnonymous true, a forced list of ["vod"] and
            // bestOfWeb enabled, the holder receives "obo", "anonymous", "vod", then "m4web", and
            // only hasVod among the list flags is set.
            sessionPermissions.getPermissions().add("anonymous");
        }

        // An anonymous user gets the forced list whenever it is non-null, even if it is empty.
        // Otherwise the regular permissions list applies, as for a signed-in user.
        List<String> list = isAnonymous && this.forcedAnonymousUserPermissions != null
                ? this.forcedAnonymousUserPermissions
                : this.permissions;

        // With no list at all, no flag is set and only the marker entries are added.
        if (list != null) {
            // Flags and list entries come only from this call, so a null chosen list leaves every
            // list flag at the value the holder was constructed with.
            applyPermissions(sessionPermissions, list);
        }
        // bestOfWeb is checked after the list, so "m4web" is added last even when the list also
        // contains "m4web".
        FrequencySettings frequencySettings = this.bestOfWeb;
        // A null bestOfWeb counts as disabled.
        if (frequencySettings != null && frequencySettings.getEnabled()) {
            // A list entry of "m4web" is added by applyPermissions as well, so the collection can
            // then receive that name twice, depending on how its type handles repeats.
            sessionPermissions.getPermissions().add("m4web");
        }
        // The caller owns the returned holder. Settings keeps no reference to it, so later changes
        // to it do not affect this object.
        return sessionPermissions;
    }

    /**
     * Sets a flag for each recognised name, then adds every entry to the permission collection,
     * recognised or not. A null entry makes the string switch throw NullPointerException. When
     * that happens, flags for earlier entries are already set but nothing has been added to the
     * collection.
     */
    public final void applyPermissions(SessionPermissions sessionPermissions, List<String> list) {
        // The loop exits only through the return in the else branch, which runs after the iterator
        // is exhausted.
        Iterator<String> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                String permission = it.next();
                // Matching is exact and case-sensitive. Example: "Replay" sets no flag, but it
                // still ends up in the collection through addAll.
                switch (permission) {
                    case "replay":
                        // Flags are only ever set to true and never cleared. A duplicate name sets
                        // the same flag again with no further effect, and a flag that was already
                        // set stays set.
                        sessionPermissions.setReplay(true);
                        break;
                    case "replayOptedIn":
                        sessionPermissions.setReplayOptedIn(true);
                        break;
                    case "ndh":
                        sessionPermissions.setNdh(true);
                        break;
                    case "vod":
                        sessionPermissions.setHasVod(true);
                        break;
                    case "reng":
                        sessionPermissions.setHasRecommendations(true);
                        break;
                    case "rengOptedIn":
                        sessionPermissions.setRengOptedIn(true);
                        break;
                }
            } else {
                // Runs only after the whole list was scanned, so the collection gets the entries
                // in list order.
                sessionPermissions.getPermissions().addAll(list);
                // An empty list sets no flags and adds nothing, then returns here on the first
                // iteration.
                return;
            }
        }
    }

    /**
     * Compares every stored field except the derived oespVersion. The Date and the lists compare
     * by value.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut, which also makes equals reflexive without comparing any fields.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can break symmetry.
        if (!(o instanceof Settings)) return false;

        // The cast is safe because the instanceof check above already passed.
        Settings other = (Settings) o;

        // Objects.equals treats two nulls as equal, and primitives are compared with ==.
        // Evaluation stops at the first field that differs. Because internalOespVersion is
        // compared raw, a null version and an explicit 2 make two objects unequal even though both
        // have oespVersion 2.
        return java.util.Objects.equals(this.applicationMinSupportedVersion, other.applicationMinSupportedVersion)
                && java.util.Objects.equals(this.applicationLatestAvailableVersion, other.applicationLatestAvailableVersion)
                && java.util.Objects.equals(this.replacementDate, other.replacementDate)
                && java.util.Objects.equals(this.replacementIsOptional, other.replacementIsOptional)
                && java.util.Objects.equals(this.replacementAppId, other.replacementAppId)
                && java.util.Objects.equals(this.baseUrl, other.baseUrl)
                && this.allowPINChange == other.allowPINChange
                && this.allowParentalSettingsChange == other.allowParentalSettingsChange
                && java.util.Objects.equals(this.pin, other.pin)
                && this.epgHoursBackward == other.epgHoursBackward
                && this.epgHoursForward == other.epgHoursForward
                && this.enableDeviceRegistration == other.enableDeviceRegistration
                && this.episodeNumberThreshold == other.episodeNumberThreshold
                && this.lockTimeoutInMinutes == other.lockTimeoutInMinutes
                && java.util.Objects.equals(this.vodPauseInfoIdleTimeoutInSeconds, other.vodPauseInfoIdleTimeoutInSeconds)
                && java.util.Objects.equals(this.background, other.background)
                && java.util.Objects.equals(this.reminder, other.reminder)
                && java.util.Objects.equals(this.bestOfWeb, other.bestOfWeb)
                && java.util.Objects.equals(this.forcedAnonymousUserPermissions, other.forcedAnonymousUserPermissions)
                && java.util.Objects.equals(this.permissions, other.permissions)
                && java.util.Objects.equals(this.timezone, other.timezone)
                && java.util.Objects.equals(this.dynamicManifestUpdateTimeOverride, other.dynamicManifestUpdateTimeOverride)
                && java.util.Objects.equals(this.useSSO, other.useSSO)
                && java.util.Objects.equals(this.internalOespVersion, other.internalOespVersion)
                && java.util.Objects.equals(this.sessionServicePlaceholderUrl, other.sessionServicePlaceholderUrl)
                && java.util.Objects.equals(this.recordingRetentionDays, other.recordingRetentionDays)
                && java.util.Objects.equals(this.recordingRetentionDefaultChoice, other.recordingRetentionDefaultChoice)
                && java.util.Objects.equals(this.ndvrFPA, other.ndvrFPA)
                && java.util.Objects.equals(this.enableNetworkRecordings, other.enableNetworkRecordings)
                && java.util.Objects.equals(this.enableFutureReplayIcon, other.enableFutureReplayIcon)
                && java.util.Objects.equals(this.dependencies, other.dependencies)
                && java.util.Objects.equals(this.messageBrokerUrl, other.messageBrokerUrl)
                && java.util.Objects.equals(this.ratingDistinctLaunchesUntilPrompt, other.ratingDistinctLaunchesUntilPrompt)
                && java.util.Objects.equals(this.ratingLaunchesUntilPrompt, other.ratingLaunchesUntilPrompt)
                && java.util.Objects.equals(this.ratingDaysUntilPrompt, other.ratingDaysUntilPrompt)
                && java.util.Objects.equals(this.ratingUrl, other.ratingUrl)
                && java.util.Objects.equals(this.eosMigration, other.eosMigration)
                && java.util.Objects.equals(this.liveTvMiniPlayerTimeout, other.liveTvMiniPlayerTimeout)
                && java.util.Objects.equals(this.fixMultiPeriodDash, other.fixMultiPeriodDash);
    }

    /**
     * Any field added to equals needs a matching line here to keep equal objects producing equal
     * hashes.
     */
    @Override
    public int hashCode() {
        // Fields are folded in with factor 31; null counts as 0, booleans as 1 or 0
        int result = java.util.Objects.hashCode(applicationMinSupportedVersion);
        // Must fold in exactly the fields that equals compares, or equal objects could land in
        // different hash buckets.
        result = result * 31 + java.util.Objects.hashCode(applicationLatestAvailableVersion);
        // Date's hash follows its current time value, so mutating the stored Date after the object
        // is placed in a hash-based collection leaves it in the wrong bucket. The same holds for
        // the lists.
        result = result * 31 + java.util.Objects.hashCode(replacementDate);
        result = result * 31 + java.util.Objects.hashCode(replacementIsOptional);
        result = result * 31 + java.util.Objects.hashCode(replacementAppId);
        result = result * 31 + java.util.Objects.hashCode(baseUrl);
        // Example: if result is 5 after baseUrl and allowPINChange is true, this step gives 5 * 31
        // + 1 = 156.
        result = result * 31 + (allowPINChange ? 1 : 0);
        result = result * 31 + (allowParentalSettingsChange ? 1 : 0);
        result = result * 31 + java.util.Objects.hashCode(pin);
        // The int value is added directly, and a negative value such as -1 simply lowers the sum.
        // Overflow from the repeated multiplication wraps silently, which is harmless for hashing.
        result = result * 31 + epgHoursBackward;
        result = result * 31 + epgHoursForward;
        result = result * 31 + (enableDeviceRegistration ? 1 : 0);
        result = result * 31 + episodeNumberThreshold;
        result = result * 31 + lockTimeoutInMinutes;
        result = result * 31 + java.util.Objects.hashCode(vodPauseInfoIdleTimeoutInSeconds);
        result = result * 31 + java.util.Objects.hashCode(background);
        result = result * 31 + java.util.Objects.hashCode(reminder);
        result = result * 31 + java.util.Objects.hashCode(bestOfWeb);
        result = result * 31 + java.util.Objects.hashCode(forcedAnonymousUserPermissions);
        result = result * 31 + java.util.Objects.hashCode(permissions);
        result = result * 31 + java.util.Objects.hashCode(timezone);
        result = result * 31 + java.util.Objects.hashCode(dynamicManifestUpdateTimeOverride);
        result = result * 31 + java.util.Objects.hashCode(useSSO);
        // Hashes the raw version, matching equals, so a null version and an explicit 2 usually
        // produce different hashes.
        result = result * 31 + java.util.Objects.hashCode(internalOespVersion);
        result = result * 31 + java.util.Objects.hashCode(sessionServicePlaceholderUrl);
        result = result * 31 + java.util.Objects.hashCode(recordingRetentionDays);
        result = result * 31 + java.util.Objects.hashCode(recordingRetentionDefaultChoice);
        result = result * 31 + java.util.Objects.hashCode(ndvrFPA);
        result = result * 31 + java.util.Objects.hashCode(enableNetworkRecordings);
        result = result * 31 + java.util.Objects.hashCode(enableFutureReplayIcon);
        result = result * 31 + java.util.Objects.hashCode(dependencies);
        result = result * 31 + java.util.Objects.hashCode(messageBrokerUrl);
        result = result * 31 + java.util.Objects.hashCode(ratingDistinctLaunchesUntilPrompt);
        result = result * 31 + java.util.Objects.hashCode(ratingLaunchesUntilPrompt);
        result = result * 31 + java.util.Objects.hashCode(ratingDaysUntilPrompt);
        result = result * 31 + java.util.Objects.hashCode(ratingUrl);
        result = result * 31 + java.util.Objects.hashCode(eosMigration);
        result = result * 31 + java.util.Objects.hashCode(liveTvMiniPlayerTimeout);
        result = result * 31 + java.util.Objects.hashCode(fixMultiPeriodDash);
        // Returns the value after all 39 stored fields have been folded in.
        return result;
    }

    /**
     * Intended for logs and debugging output. Nothing in this class parses the result.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as "null". The output shows internalOespVersion
        // rather than oespVersion, and it labels messageBrokerUrl as MessageBrokerURL.
        return "Settings(applicationMinSupportedVersion=" + this.applicationMinSupportedVersion
                + ", applicationLatestAvailableVersion=" + this.applicationLatestAvailableVersion
                + ", replacementDate=" + this.replacementDate + ", replacementIsOptional=" + this.replacementIsOptional
                + ", replacementAppId=" + this.replacementAppId + ", baseUrl=" + this.baseUrl
                + ", allowPINChange=" + this.allowPINChange + ", allowParentalSettingsChange=" + this.allowParentalSettingsChange
                + ", pin=" + this.pin + ", epgHoursBackward=" + this.epgHoursBackward + ", epgHoursForward=" + this.epgHoursForward
                + ", enableDeviceRegistration=" + this.enableDeviceRegistration + ", episodeNumberThreshold=" + this.episodeNumberThreshold
                + ", lockTimeoutInMinutes=" + this.lockTimeoutInMinutes + ", vodPauseInfoIdleTimeoutInSeconds="
                + this.vodPauseInfoIdleTimeoutInSeconds + ", background=" + this.background + ", reminder=" + this.reminder
                + ", bestOfWeb=" + this.bestOfWeb + ", forcedAnonymousUserPermissions=" + this.forcedAnonymousUserPermissions
                + ", permissions=" + this.permissions + ", timezone=" + this.timezone + ", dynamicManifestUpdateTimeOverride="
                + this.dynamicManifestUpdateTimeOverride + ", useSSO=" + this.useSSO + ", internalOespVersion="
                + this.internalOespVersion + ", sessionServicePlaceholderUrl=" + this.sessionServicePlaceholderUrl
                + ", recordingRetentionDays=" + this.recordingRetentionDays + ", recordingRetentionDefaultChoice="
                + this.recordingRetentionDefaultChoice + ", ndvrFPA=" + this.ndvrFPA + ", enableNetworkRecordings="
                + this.enableNetworkRecordings + ", enableFutureReplayIcon=" + this.enableFutureReplayIcon
                + ", dependencies=" + this.dependencies + ", MessageBrokerURL=" + this.messageBrokerUrl
                + ", ratingDistinctLaunchesUntilPrompt=" + this.ratingDistinctLaunchesUntilPrompt
                + ", ratingLaunchesUntilPrompt=" + this.ratingLaunchesUntilPrompt
                + ", ratingDaysUntilPrompt=" + this.ratingDaysUntilPrompt
                + ", ratingUrl=" + this.ratingUrl
                + ", eosMigration=" + this.eosMigration
                + ", liveTvMiniPlayerTimeout=" + this.liveTvMiniPlayerTimeout
                + ", fixMultiPeriodDash=" + this.fixMultiPeriodDash
                + ")";
    }
}
