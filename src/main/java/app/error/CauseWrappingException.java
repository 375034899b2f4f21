/*
 * IOException whose message follows an attached cause: withCause records the cause and its
 * message, and getMessage prefers that stored text.
 */
package app.error;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CauseWrappingException extends IOException {
  public String message;

  @NotNull
  public final CauseWrappingException withCause(@NotNull Throwable cause) {
    initCause(cause);
    message = cause.getMessage();
    return this;
  }

  @Nullable
  @Override
  public String getMessage() {
    // Before withCause, or when the cause had no message, message is null and the IOException
    // message is used.
    if (message == null) {
      return super.getMessage();
    }
    return message;
  }
}
