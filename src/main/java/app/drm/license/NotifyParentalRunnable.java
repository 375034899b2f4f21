/*
 * Runnable that, when run, looks up the owner's current listener and calls
 * onParentalCredentialRequired; with no listener set it does nothing.
 */
package app.drm.license;

public final class NotifyParentalRunnable implements Runnable {
   public final TokenRefreshTask owner;

   @Override
   public final void run() {
      LicenseManager.LicenseListener listener = this.owner.getListener();
      if(listener != null) {
         listener.onParentalCredentialRequired();
      }

   }

   public NotifyParentalRunnable(TokenRefreshTask owner) {
      this.owner = owner;
   }
}
