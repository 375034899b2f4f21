/*
 * Reads endpoint, device-profile and settings-file values from Android resources once, in the
 * constructor, and serves them unchanged through the AppConfig getters. All fields are final, so
 * later resource or configuration changes are not reflected, and a new instance must be built to
 * pick them up.
 */
package app.config;

import app.R;
import android.content.Context;

import app.base2.AppIntegers;

public final class ConfigResources implements AppConfig {

    public final String baseUrl;
    public final String oboBaseUrlPostfix;
    public final int initialOespVersion;
    public final String vodDeviceProfile;
    public final String replayDeviceProfile;
    public final String settingsFile;
    public final String blacklistFile;
    public final String layoutsFile;
    public final String legalSettingsFile;
    public final String countriesSettingsFile;
    public final String layoutFilePrefix;
    public final String stationExclusionFile;

    /**
     * Every lookup runs eagerly here, so a missing resource id fails construction with
     * Resources.NotFoundException rather than failing later in a getter. The values follow the
     * configuration of whichever context is passed.
     */
    public ConfigResources(Context appContext) {
        baseUrl = appContext.getString(R.string.settings_service_base_url);
        oboBaseUrlPostfix = appContext.getString(R.string.settings_service_base_url_obo_postfix);
        // This is the only numeric value. It is read with getInteger from an id held in
        // AppIntegers rather than R.
        initialOespVersion = appContext.getResources().getInteger(AppIntegers.initial_oesp_version);
        vodDeviceProfile = appContext.getString(R.string.device_profile_vod);
        replayDeviceProfile = appContext.getString(R.string.device_profile_replay);
        settingsFile = appContext.getString(R.string.settings_file);
        blacklistFile = appContext.getString(R.string.blacklist_file);
        layoutsFile = appContext.getString(R.string.layouts_file);
        legalSettingsFile = appContext.getString(R.string.legal_settings_file);
        countriesSettingsFile = appContext.getString(R.string.countries_settings_file);
        layoutFilePrefix = appContext.getString(R.string.layout_file_prefix);
        stationExclusionFile = appContext.getString(R.string.station_exclusion_file);
    }

    /**
     * Each getter returns the field captured at construction and does no resource access, so
     * getters are cheap and need no Context.
     */
    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getOboBaseUrlPostfix() {
        return oboBaseUrlPostfix;
    }

    @Override
    public int getInitialOespVersion() {
        return initialOespVersion;
    }

    @Override
    public String getVodDeviceProfile() {
        return vodDeviceProfile;
    }

    @Override
    public String getReplayDeviceProfile() {
        return replayDeviceProfile;
    }

    @Override
    public String getSettingsFile() {
        return settingsFile;
    }

    @Override
    public String getBlacklistFile() {
        return blacklistFile;
    }

    @Override
    public String getLayoutsFile() {
        return layoutsFile;
    }

    @Override
    public String getCountriesSettingsFile() {
        return countriesSettingsFile;
    }

    @Override
    public String getLayoutFilePrefix() {
        return layoutFilePrefix;
    }

    @Override
    public String getStationExclusionFile() {
        return stationExclusionFile;
    }

    @Override
    public String getLegalSettingsFile() {
        return legalSettingsFile;
    }
}
