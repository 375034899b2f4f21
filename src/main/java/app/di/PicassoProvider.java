/*
 * Dagger factory for the Picasso built by ProvidersModule.provideTimeProvider from a context, an
 * OkHttpClient and a memory Cache.
 */
package app.di;

import android.content.Context;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class PicassoProvider implements Factory<Picasso> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<Cache> memoryCacheProvider;

  public PicassoProvider(ProvidersModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Cache> memoryCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public Picasso get() {
    // After the first call, every get() yields the same Picasso: the module installs its first
    // instance as Picasso's singleton and returns Picasso.get() once a singleton already exists,
    // whatever client or cache later calls pass in.
    return provideTimeProvider(module, contextProvider.get(), httpClientProvider.get(), memoryCacheProvider.get());
  }

  public static Picasso provideTimeProvider(ProvidersModule module, Context context,
      OkHttpClient httpClient, Cache memoryCache) {
    return Preconditions.checkNotNull(module.provideTimeProvider(context, httpClient, memoryCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
