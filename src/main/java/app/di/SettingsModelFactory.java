/*
 * Supplies the PreferenceStore from ApplicationModule.preferences(). Each get() asks the module
 * again, and a null store is turned into a NullPointerException instead of being handed out.
 */
package app.di;

import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModelFactory implements Factory<PreferenceStore> {
  private final ApplicationModule module;

  public SettingsModelFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferenceStore get() {
    return providePreferenceStore(module);
  }

  public static PreferenceStore providePreferenceStore(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.preferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
