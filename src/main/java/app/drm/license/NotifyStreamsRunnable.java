/*
 * Runnable that passes the error's getAuthHeaders list to the owner's listener through
 * onStreamsBlocked. The listener is read at run time, so a listener set after posting still
 * receives the call.
 */
package app.drm.license;

import app.auth.session.ApiException;

public final class NotifyStreamsRunnable implements Runnable {
   public final TokenRefreshTask owner;
   public final ApiException error;

   @Override
   public final void run() {
      LicenseManager.LicenseListener listener = this.owner.getListener();
      if(listener != null) {
         listener.onStreamsBlocked(this.error.getAuthHeaders());
      }

   }

   public NotifyStreamsRunnable(TokenRefreshTask owner, ApiException error) {
      this.owner = owner;
      this.error = error;
   }
}
