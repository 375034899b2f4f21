package app.config;

/**
 * The service base URL, the settings file names and the device profiles the app is built with.
 * ConfigResources reads them from the app's resources.
 */
public interface AppConfig {
    String getBaseUrl();

    String getOboBaseUrlPostfix();

    int getInitialOespVersion();

    String getVodDeviceProfile();

    String getReplayDeviceProfile();

    String getSettingsFile();

    String getBlacklistFile();

    String getLayoutsFile();

    String getCountriesSettingsFile();

    String getLayoutFilePrefix();

    String getStationExclusionFile();

    String getLegalSettingsFile();
}
