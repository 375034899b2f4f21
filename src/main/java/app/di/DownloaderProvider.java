/*
 * Dagger factory for the image memory Cache from ProvidersModule.provideDownloader, a Picasso
 * LruCache sized from the app's available memory.
 */
package app.di;

import android.content.Context;

import com.squareup.picasso.Cache;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloaderProvider implements Factory<Cache> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;

  public DownloaderProvider(ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Each get() creates a new LruCache, so sharing one cache relies on the caller reusing the
    // result.
    return provideDownloader(module, contextProvider.get());
  }

  public static Cache provideDownloader(ProvidersModule module, Context context) {
    return Preconditions.checkNotNull(module.provideDownloader(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
