package app.client.interceptor;

import app.client.AbstractClient;

import java.io.IOException;

import k.F;
import k.M;
import k.Q;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class HeaderInterceptor implements F {

  public HeaderInterceptor(AbstractClient client, String version) {
  }

  /**
   * Returns the same instance so the call can follow construction in a chain.
   */
  public HeaderInterceptor setUserAgent(String agent) {
    return this;
  }

  @SuppressWarnings("unused")
  public static M addHeader(final M request, final String s) {
    return request;
  }

  @NotNull
  @Override
  public Q a(@NotNull F.a_2 chain) throws IOException {
    return chain.a(chain.a());
  }
}
