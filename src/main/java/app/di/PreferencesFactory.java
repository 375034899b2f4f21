package app.di;

import app.config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the AppConfig from module.cache(); each get() calls the module again and rejects a null
 * with NullPointerException.
 */
public final class PreferencesFactory implements Factory<AppConfig> {
  private final ApplicationModule module;

  public PreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AppConfig get() {
    return provideCache(module);
  }

  public static AppConfig provideCache(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.cache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
