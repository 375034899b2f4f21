/*
 * Contract for a component that keeps a DRM license token for the loaded content. It reports
 * playback and blocking events to a listener and reads a playback offset from a provider that may
 * return null.
 */
package app.drm.license;

import app.api.model.OespFailureResponse;

import java.util.List;

public interface LicenseManager {
   void clear();

   Token fetchLicense();

   /**
    * In TokenRefreshTask, load only stores these values; no request is made until fetchLicense
    * runs.
    */
   void load(String contentId, String sessionId, LicenseManager.OffsetProvider offsetProvider);

   void resume();

   void setListener(LicenseManager.LicenseListener listener);

   void stop();

   interface LicenseListener {
      void onDiscarded();

      void onPlaybackPaused();

      void onPlaybackStarted();

      void onParentalCredentialRequired();

      void onStreamsStopped();

      void onStreamsBlocked(List<OespFailureResponse> errors);

      void onError(Throwable error);

      void onIpBlocked();

      void onUnlicensed();
   }

   interface OffsetProvider {
      Long getOffset();
   }
}
