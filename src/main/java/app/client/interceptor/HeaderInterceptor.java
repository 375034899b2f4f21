/*
 * OkHttp interceptor that passes each request down the chain unchanged; setUserAgent returns the
 * same instance and addHeader returns its input request.
 */
package app.client.interceptor;

import app.client.AbstractClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class HeaderInterceptor implements Interceptor {

  public HeaderInterceptor(AbstractClient client, String version) {
  }

  public HeaderInterceptor setUserAgent(String agent) {
    return this;
  }

  @SuppressWarnings("unused")
  public static Request addHeader(final Request request, final String s) {
    return request;
  }

  @NotNull
  @Override
  public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
    // proceed hands the original request to the next interceptor or the network and returns that
    // response as is.
    return chain.proceed(chain.request());
  }
}
