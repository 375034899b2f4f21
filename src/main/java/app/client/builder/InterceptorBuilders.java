package app.client.builder;

import app.client.AbstractClient;

import k.m_2;

import n.G;

public final class InterceptorBuilders {
  /**
   * Returns the builder it was given, so calls can be chained.
   */
  public static G.a_2 addInterceptor(G.a_2 builder, AbstractClient client,
                                    m_2.a_2 i,
                                    int apiCode) {

    builder.a(i);
    return builder;
  }
}
