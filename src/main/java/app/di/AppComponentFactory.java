/*
 * Supplies the BaseApplication from ApplicationModule.application(). Each get() asks the module
 * again, and a null result becomes a NullPointerException with the fixed message below.
 */
package app.di;

import app.base2.BaseApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppComponentFactory implements Factory<BaseApplication> {
  private final ApplicationModule module;

  public AppComponentFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    return provideApplication(module);
  }

  public static BaseApplication provideApplication(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
