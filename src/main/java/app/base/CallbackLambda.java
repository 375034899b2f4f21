package app.base;

import app.error.CauseWrappingException;

import app.retrofit.HttpErrorException;

import i.f.a.b_2;

import i.f.b.l_2;

public final class CallbackLambda extends l_2<CauseWrappingException>
                            implements b_2<HttpErrorException, CauseWrappingException> {
  public final CauseWrappingException target;

  public CallbackLambda(CauseWrappingException e) {
    super(1);
    this.target = e;
  }

  @Override
  public final CauseWrappingException invoke(HttpErrorException it) {
    // Attaches the HTTP error as cause and message, then returns the same target instance.
    target.withCause(it);
    return target;
  }
}
