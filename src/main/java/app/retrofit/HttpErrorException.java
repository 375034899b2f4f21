package app.retrofit;

import java.io.IOException;

import k.M;
import k.Q;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpErrorException extends IOException {
  public final String details;
  @Nullable
  public final Q response;
  public final M request;

  public HttpErrorException(@NotNull final String msg, @Nullable String details,
                            @Nullable Q response,
                            @NotNull M request) {
    super(msg);
    this.response = response;
    this.request = request;
    this.details = details;
  }

  /**
   * Used for failures without a response. Response and details are always null here, so getMessage
   * adds nothing after the base text.
   */
  public HttpErrorException(@NotNull Throwable throwable, @NotNull M request) {
    super(throwable);
    this.request = request;
    this.response = null;
    this.details = null;
  }

  @Nullable
  public final String getDetails() {
    return this.details;
  }

  @NotNull
  public final M getRequest() {
    return this.request;
  }

  @Nullable
  public final Q getResponse() {
    return response;
  }

  @Override
  public String getMessage() {
    // The response part is appended only when a response exists. StringBuilder writes a null base
    // message or null values as the text "null".
    StringBuilder sb = new StringBuilder();
    sb.append(super.getMessage());
    Q res = this.response;
    if (res != null) {
      sb.append(" - ");
      sb.append(res.w());
      sb.append(" (");
      sb.append(res.A());
      sb.append(") - url: ");
      M m = res.G();
      sb.append(m != null ? m.g() : null);
      sb.append(" - cache: ");
      sb.append(res.b());
    }
    return sb.toString();
  }
}
