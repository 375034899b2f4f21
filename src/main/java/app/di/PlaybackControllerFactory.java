/*
 * Supplies a SubtitleLoader that ApplicationModule.subtitleLoader builds from a SettingsCache and
 * a ThumbsPlaybackCache. get() resolves the SettingsCache provider first and the
 * ThumbsPlaybackCache provider second, and passes both straight to the module on every call.
 * Whether that yields a new loader or a shared one is up to the module. A null result raises
 * NullPointerException through Preconditions.checkNotNull.
 */
package app.di;

import app.jalreto.SettingsCache;
import app.channels.lastwatched.SubtitleLoader;
import app.playback.thumbs.ThumbsPlaybackCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<SubtitleLoader> {
  private final ApplicationModule module;
  private final Provider<SettingsCache> settingsCacheProvider;
  private final Provider<ThumbsPlaybackCache> cacheProvider;

  public PlaybackControllerFactory(
      ApplicationModule module,
      Provider<SettingsCache> settingsCacheProvider,
      Provider<ThumbsPlaybackCache> cacheProvider) {
    this.module = module;
    this.settingsCacheProvider = settingsCacheProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubtitleLoader get() {
    return provideSubtitleLoader(module, settingsCacheProvider.get(), cacheProvider.get());
  }

  public static SubtitleLoader provideSubtitleLoader(
      ApplicationModule module, SettingsCache settingsCache, ThumbsPlaybackCache cache) {
    return Preconditions.checkNotNull(
        module.subtitleLoader(settingsCache, cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
