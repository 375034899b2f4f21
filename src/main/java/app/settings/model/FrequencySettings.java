/*
 * Immutable settings record made of one required enabled flag plus five nullable strings: config,
 * app name, an external search parameter and two URLs. Equality, hashing and toString cover all
 * six fields, so two records are equal only when every field matches, with null matching null. The
 * JSON keys api_url and ads_url map onto playerApiUrl and adsUrl through the constructor
 * annotations, and the hand-written adapter reads those same keys.
 */
package app.settings.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencySettings {
    public final boolean enabled;

    public final String config;

    public final String appName;

    public final String externalSearchParam;

    public final String playerApiUrl;

    public final String adsUrl;

    /**
     * These Json annotations name the keys for the two URL fields. The adapter's fromJson matches
     * them as literal strings, so renaming a key means changing both places.
     */
    public FrequencySettings(
            boolean enabled,
            String config,
            String appName,
            String externalSearchParam,
            @Json(name = "api_url") String playerApiUrl,
            @Json(name = "ads_url") String adsUrl
    ) {
        this.enabled = enabled;
        this.config = config;
        this.appName = appName;
        this.externalSearchParam = externalSearchParam;
        this.playerApiUrl = playerApiUrl;
        this.adsUrl = adsUrl;
    }

    public final String getAdsUrl() {
        return this.adsUrl;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getConfig() {
        return this.config;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final String getExternalSearchParam() {
        return this.externalSearchParam;
    }

    public final String getPlayerApiUrl() {
        return this.playerApiUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FrequencySettings)) return false;

        FrequencySettings frequencySettings = (FrequencySettings) o;

        // enabled is a primitive and is compared with == first; the strings use null-tolerant
        // areEqual.
        return (this.enabled == frequencySettings.enabled) &&
                Intrinsics.areEqual(this.config, frequencySettings.config) &&
                Intrinsics.areEqual(this.appName, frequencySettings.appName) &&
                Intrinsics.areEqual(this.externalSearchParam, frequencySettings.externalSearchParam) &&
                Intrinsics.areEqual(this.playerApiUrl, frequencySettings.playerApiUrl) &&
                Intrinsics.areEqual(this.adsUrl, frequencySettings.adsUrl);
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31 in declaration order. For example, enabled=true
        // with all strings null gives 31, then 961, 29791, 923521 and 28629151, plus 0 for adsUrl.
        int result = (this.enabled ? 1 : 0) * 31;
        String config = this.config;
        result = (result + (config != null ? config.hashCode() : 0)) * 31;
        String appName = this.appName;
        result = (result + (appName != null ? appName.hashCode() : 0)) * 31;
        String externalSearchParam = this.externalSearchParam;
        result = (result + (externalSearchParam != null ? externalSearchParam.hashCode() : 0)) * 31;
        String playerApiUrl = this.playerApiUrl;
        result = (result + (playerApiUrl != null ? playerApiUrl.hashCode() : 0)) * 31;
        String adsUrl = this.adsUrl;
        return result + (adsUrl != null ? adsUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FrequencySettings(enabled=" + this.enabled + ", config=" + this.config + ", appName=" + this.appName + ", externalSearchParam=" + this.externalSearchParam + ", playerApiUrl=" + this.playerApiUrl + ", adsUrl=" + this.adsUrl + ")";
    }
}
