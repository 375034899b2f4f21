/*
 * IOException for a failed HTTP call. It keeps the request, plus either the response with optional
 * details text or the underlying throwable as cause. When a response is present, getMessage
 * appends its status, reason, URL and cache response to the base message.
 */
package app.retrofit;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpErrorException extends IOException {
  public final String details;
  @Nullable
  public final Response response;
  public final Request request;

  public HttpErrorException(@NotNull final String msg, @Nullable String details,
                            @Nullable Response response,
                            @NotNull Request request) {
    super(msg);
    this.response = response;
    this.request = request;
    this.details = details;
  }

  public HttpErrorException(@NotNull Throwable throwable, @NotNull Request request) {
    // As with IOException(Throwable), the base message becomes the cause's toString; response and
    // details stay null.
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
  public final Request getRequest() {
    return this.request;
  }

  @Nullable
  public final Response getResponse() {
    return response;
  }

  @Override
  public String getMessage() {
    StringBuilder sb = new StringBuilder();
    // With no response this is just the base message; a null base message appends as "null".
    sb.append(super.getMessage());
    Response res = this.response;
    if (res != null) {
      sb.append(" - ");
      sb.append(res.code());
      sb.append(" (");
      sb.append(res.message());
      sb.append(") - url: ");
      Request m = res.request();
      // Example: code 404 with message "Not Found" yields "msg - 404 (Not Found) - url: " followed
      // by the URL, then " - cache: null" when there is no cached response.
      sb.append(m != null ? m.url() : null);
      sb.append(" - cache: ");
      sb.append(res.cacheResponse());
    }
    return sb.toString();
  }
}
