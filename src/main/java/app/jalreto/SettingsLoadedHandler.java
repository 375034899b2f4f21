/*
 * Handles a settings response delivered through SettingsCache's settingsRequestCache. It compares
 * the response's OESP version with the player state, then either stores the settings or records
 * the new version and restarts. All work runs while holding the SettingsCache monitor, the same
 * lock its getters use.
 */
package app.jalreto;

import app.base2.BaseApplication;
import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsLoadedHandler extends Lambda implements Function1 {
    public final SettingsCache settingsCache;
    public final PlaybackController versionProvider;

    public SettingsLoadedHandler(SettingsCache settingsCache, PlaybackController playbackController) {
        super(1);
        this.settingsCache = settingsCache;
        this.versionProvider = playbackController;
    }

    @Override
    public Object invoke(Object o) {
        handleSettings((Settings) o);
        return Unit.INSTANCE;
    }

    public final void handleSettings(Settings settings) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            // The player state serves as the current version here; buildUrl checks the same value
            // to choose its prefix.
            int currentServiceUrlVersion = this.versionProvider.getPlayerState();
            // For example, a player state of 5 and a response version of 6 take the first branch.
            // The settings are not cached, so a later getSettings fetches again.
            if (settings.getOespVersion() != currentServiceUrlVersion) {
                // the server switched versions: store the new one and reset the session
                PrefsReader.Editor edit = SettingsCache.access$getServerConfig$p(this.settingsCache).edit();
                // The new version is committed to the server preferences first. The interceptor
                // refresh, the player call, the session clear and the restart then follow in that
                // order.
                edit.putInt("oesp_version", Integer.valueOf(settings.getOespVersion()));
                edit.commit();
                SettingsCache.access$getClientInfo$p(this.settingsCache).refreshOespVersion();
                this.versionProvider.play();
                SettingsCache.access$getSessionInfo$p(this.settingsCache).clear();
                BaseApplication.Companion.restartApp(SettingsCache.access$getContext$p(this.settingsCache));
            } else {
                // Settings and timestamp are stored in one locked step, so readers see both from
                // the same response.
                SettingsCache.access$setSettings$p(this.settingsCache, settings);
                SettingsCache.access$setTimestamp$p(this.settingsCache, settings.getDynamicManifestUpdateTimeOverride());
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
