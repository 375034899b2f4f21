/*
 * Configures a Retrofit builder in place and returns it for chaining.
 */
package app.client.builder;

import app.client.AbstractClient;

import okhttp3.Call;

import retrofit2.Retrofit;

public final class InterceptorBuilders {
  public static Retrofit.Builder addInterceptor(Retrofit.Builder builder, AbstractClient client,
                                    Call.Factory callFactory,
                                    int apiCode) {

    // Retrofit will create its calls through this factory; the same builder object is returned.
    builder.callFactory(callFactory);
    return builder;
  }
}
