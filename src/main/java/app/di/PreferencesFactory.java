package app.di;

import app.config.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Cache from module.cache(); each get() calls the module again and rejects a null
 * with NullPointerException.
 */
public final class PreferencesFactory implements Factory<Cache> {
  private final ApplicationModule module;

  public PreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return provideCache(module);
  }

  public static Cache provideCache(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.cache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
