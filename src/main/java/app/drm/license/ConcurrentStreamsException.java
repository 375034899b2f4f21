/*
 * IOException with a fixed message that DashLicenseFetcher throws when the license error code is
 * concurrency.
 */
package app.drm.license;

import java.io.IOException;

public final class ConcurrentStreamsException extends IOException {
   public ConcurrentStreamsException() {
      super("Concurrent streams");
   }
}
