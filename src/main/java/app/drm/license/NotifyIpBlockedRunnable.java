/*
 * Runnable that TokenRefreshTask posts to its main-thread handler. When it runs it reads the
 * owner's listener and calls onIpBlocked only if one is set.
 */
package app.drm.license;

public final class NotifyIpBlockedRunnable implements Runnable {
   public final TokenRefreshTask owner;

   @Override
   public final void run() {
      LicenseManager.LicenseListener listener = this.owner.getListener();
      if(listener != null) {
         listener.onIpBlocked();
      }

   }

   public NotifyIpBlockedRunnable(TokenRefreshTask owner) {
      this.owner = owner;
   }
}
