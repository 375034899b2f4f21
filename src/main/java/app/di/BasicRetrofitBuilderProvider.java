/*
 * Dagger factory for the strict Moshi converter factory from
 * ProvidersModule.provideBasicRetrofitBuilder, built around whichever Moshi its provider supplies.
 */
package app.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;

public final class BasicRetrofitBuilderProvider implements Factory<Converter.Factory> {
  private final ProvidersModule module;
  private final Provider<Moshi> moshiProvider;

  public BasicRetrofitBuilderProvider(ProvidersModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Moshi provider is read on each call, so the converter wraps whatever instance that
    // provider returns at that moment.
    return provideBasicRetrofitBuilder(module, moshiProvider.get());
  }

  public static Converter.Factory provideBasicRetrofitBuilder(ProvidersModule module, Moshi moshi) {
    return Preconditions.checkNotNull(module.provideBasicRetrofitBuilder(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
