/*
 * Dagger factory for the basic OkHttpClient built by ProvidersModule.provideBasicHttpClient. It
 * keeps providers for the five inputs that method needs and resolves them only inside get(), so
 * creating the factory creates no dependency. The static method serves callers that already hold
 * the instances.
 */
package app.di;

import javax.inject.Provider;

import app.base2.BaseApplication;
import app.auth.frequency.FrequencyAuthInterceptor;
import app.auth.frequency.FrequencyAuthenticator;
import app.content.unified.OespInterceptor;
import app.client.AbstractClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class BasicHttpClientProvider implements Factory<OkHttpClient> {
  private final ProvidersModule module;
  private final Provider<FrequencyAuthInterceptor> authInterceptorProvider;
  private final Provider<OespInterceptor> oespInterceptorProvider;
  private final Provider<FrequencyAuthenticator> frequencyAuthenticatorProvider;
  private final Provider<BaseApplication> applicationProvider;
  private final Provider<AbstractClient> clientProvider;

  public BasicHttpClientProvider(ProvidersModule module,
      Provider<FrequencyAuthInterceptor> authInterceptorProvider,
      Provider<OespInterceptor> oespInterceptorProvider,
      Provider<FrequencyAuthenticator> frequencyAuthenticatorProvider,
      Provider<BaseApplication> applicationProvider, Provider<AbstractClient> clientProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.oespInterceptorProvider = oespInterceptorProvider;
    this.frequencyAuthenticatorProvider = frequencyAuthenticatorProvider;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments resolve left to right, in the module method's parameter order; each get() builds a
    // new client with its own Cache object and dispatcher.
    return provideBasicHttpClient(module, authInterceptorProvider.get(), oespInterceptorProvider.get(), frequencyAuthenticatorProvider.get(), applicationProvider.get(), clientProvider.get());
  }

  public static OkHttpClient provideBasicHttpClient(ProvidersModule module,
      FrequencyAuthInterceptor authInterceptor, OespInterceptor oespInterceptor,
      FrequencyAuthenticator frequencyAuthenticator, BaseApplication application, AbstractClient client) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNull(module.provideBasicHttpClient(authInterceptor, oespInterceptor, frequencyAuthenticator, application, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
