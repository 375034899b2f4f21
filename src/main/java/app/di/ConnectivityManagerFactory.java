/*
 * Supplies the Android ConnectivityManager returned by ApplicationModule.connectivityManager().
 * get() delegates to the static method, which callers may also use directly with a module, and
 * both paths throw NullPointerException on null.
 */
package app.di;

import android.net.ConnectivityManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ApplicationModule module;

  public ConnectivityManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  public static ConnectivityManager provideConnectivityManager(ApplicationModule module) {
    return Preconditions.checkNotNull(
        module.connectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
