/*
 * Adapts a held CauseWrappingException into a one-argument function: given an HttpErrorException,
 * it attaches that as the cause and returns the same held instance.
 */
package app.base;

import app.error.CauseWrappingException;

import app.retrofit.HttpErrorException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CallbackLambda extends Lambda<CauseWrappingException>
                            implements Function1<HttpErrorException, CauseWrappingException> {
  public final CauseWrappingException target;

  public CallbackLambda(CauseWrappingException e) {
    super(1);
    this.target = e;
  }

  @Override
  public final CauseWrappingException invoke(HttpErrorException it) {
    // withCause also copies the cause's message. A second invoke on the same target fails, because
    // Throwable.initCause throws IllegalStateException once a cause is set.
    target.withCause(it);
    return target;
  }
}
