/*
 * Dagger factory for the lenient Moshi converter factory from
 * ProvidersModule.provideRetrofitBuilder, built around whichever Moshi its provider supplies.
 */
package app.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;

public final class RetrofitBuilderProvider implements Factory<Converter.Factory> {
  private final ProvidersModule module;
  private final Provider<Moshi> moshiProvider;

  public RetrofitBuilderProvider(ProvidersModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    // Each call reads the Moshi provider and wraps the result in a new lenient converter factory.
    return provideRetrofitBuilder(module, moshiProvider.get());
  }

  public static Converter.Factory provideRetrofitBuilder(ProvidersModule module, Moshi moshi) {
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
