/*
 * Dagger factory for the CookieJar from ProvidersModule.provideCookieJar, a PersistentCookieJar
 * backed by the given PrefsReader.
 */
package app.di;

import javax.inject.Provider;

import app.prefs2.PrefsReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.CookieJar;

public final class InterceptorProvider implements Factory<CookieJar> {
  private final ProvidersModule module;
  private final Provider<PrefsReader> prefsReaderProvider;

  public InterceptorProvider(ProvidersModule module,
      Provider<PrefsReader> prefsReaderProvider) {
    this.module = module;
    this.prefsReaderProvider = prefsReaderProvider;
  }

  @Override
  public CookieJar get() {
    // The PrefsReader provider is read on every call, and each call builds a new cookie jar around
    // it.
    return provideCookieJar(module, prefsReaderProvider.get());
  }

  public static CookieJar provideCookieJar(ProvidersModule module, PrefsReader prefsReader) {
    return Preconditions.checkNotNull(module.provideCookieJar(prefsReader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
