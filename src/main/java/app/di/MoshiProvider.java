/*
 * Dagger factory for the Moshi built by ProvidersModule.provideMoshi; get() calls the module every
 * time and rejects a null result.
 */
package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiProvider implements Factory<Moshi> {
  private final ProvidersModule module;

  public MoshiProvider(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static Moshi provideMoshi(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
