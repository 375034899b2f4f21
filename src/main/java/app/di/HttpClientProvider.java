/*
 * Dagger factory for the main OkHttpClient. It holds one provider for each dependency of
 * ProvidersModule.provideHttpClient and, on get(), resolves them all and passes them through. The
 * static provideHttpClient lets callers that already hold the instances skip the providers.
 * Nothing is cached here: each get() builds a new client unless the caller keeps the result.
 */
package app.di;

import javax.inject.Provider;

import app.base2.BaseApplication;
import app.cookies.CookieFilter;
import app.content.unified.ErrorLoggingInterceptor;
import app.content.unified.OespInterceptor;
import app.content.unified.SignatureInterceptor;
import app.auth.session.AuthInterceptor;
import app.network2.ApiCallCounter;
import app.client.AbstractClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class HttpClientProvider implements Factory<OkHttpClient> {
  private final ProvidersModule module;
  private final Provider<AuthInterceptor> authInterceptorProvider;
  private final Provider<OespInterceptor> oespInterceptorProvider;
  private final Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider;
  private final Provider<SignatureInterceptor> signatureInterceptorProvider;
  private final Provider<BaseApplication> applicationProvider;
  private final Provider<AbstractClient> clientProvider;
  private final Provider<ApiCallCounter> apiCallCounterProvider;
  private final Provider<CookieFilter> cookieFilterProvider;

  /**
   * Only the providers are stored; no dependency is created until get() runs.
   */
  public HttpClientProvider(ProvidersModule module,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<OespInterceptor> oespInterceptorProvider,
      Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider,
      Provider<SignatureInterceptor> signatureInterceptorProvider,
      Provider<BaseApplication> applicationProvider, Provider<AbstractClient> clientProvider,
      Provider<ApiCallCounter> apiCallCounterProvider,
      Provider<CookieFilter> cookieFilterProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.oespInterceptorProvider = oespInterceptorProvider;
    this.errorLoggingInterceptorProvider = errorLoggingInterceptorProvider;
    this.signatureInterceptorProvider = signatureInterceptorProvider;
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
    this.apiCallCounterProvider = apiCallCounterProvider;
    this.cookieFilterProvider = cookieFilterProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves the eight providers left to right in the module method's parameter order; a
    // provider that throws stops the build before any client exists.
    return provideHttpClient(module, authInterceptorProvider.get(), oespInterceptorProvider.get(), errorLoggingInterceptorProvider.get(), signatureInterceptorProvider.get(), applicationProvider.get(), clientProvider.get(), apiCallCounterProvider.get(), cookieFilterProvider.get());
  }

  public static OkHttpClient provideHttpClient(ProvidersModule module,
      AuthInterceptor authInterceptor, OespInterceptor oespInterceptor,
      ErrorLoggingInterceptor errorLoggingInterceptor, SignatureInterceptor signatureInterceptor,
      BaseApplication application, AbstractClient client, ApiCallCounter apiCallCounter,
      CookieFilter cookieFilter) {
    // checkNotNull throws NullPointerException with this message when the module returns null;
    // otherwise the client passes through unchanged.
    return Preconditions.checkNotNull(module.provideHttpClient(authInterceptor, oespInterceptor, errorLoggingInterceptor, signatureInterceptor, application, client, apiCallCounter, cookieFilter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
