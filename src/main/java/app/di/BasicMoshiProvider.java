/*
 * Dagger factory for the Moshi built by ProvidersModule.provideBasicMoshi; get() calls the module
 * every time and rejects a null result with NullPointerException.
 */
package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasicMoshiProvider implements Factory<Moshi> {
  private final ProvidersModule module;

  public BasicMoshiProvider(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideBasicMoshi(module);
  }

  public static Moshi provideBasicMoshi(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideBasicMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
