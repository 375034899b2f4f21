/*
 * Fetches and caches a license token for the loaded content and refreshes it on a daemon Timer.
 * fetchLicense holds the object lock for the whole request. It returns the cached token while it
 * is fresh; otherwise it requests a new one, passing the previous token for the same content, and
 * once a finite ttl is known it schedules this task to call fetchLicense again. An HTTP 400 from
 * the server sets blocked, which makes later fetches return null until resume or a successful
 * device registration clears it. These errors are reported by runnables posted to the main-thread
 * handler. The timer lock guards stopped and scheduled, so scheduling and stop cannot interleave.
 */
package app.drm.license;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.auth.session.ApiException;
import app.playback.thumbs.PlaybackController;
import app.playback.thumbs.ThumbsPlaybackCache;
import app.device.repository.DeviceRepository;
import app.drm2.DrmDeviceInfo;
import app.net.response.ResponseUtils;
import app.net.response.WrappedIOException;
import app.prefs2.PrefsReader;
import app.rating2.threading.ThreadGuard;
import app.observable.ObservableFuture;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.webservice.LicenseService;
import com.squareup.moshi.Moshi;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Response;

public final class TokenRefreshTask extends TimerTask implements LicenseManager, CallbackHolder {
   /**
    * Set on any HTTP 400 from the token request; while it is true, fetchLicense skips the network
    * and returns null.
    */
   public boolean blocked;
   /**
    * elapsedRealtime in milliseconds at the moment the current token request started; the age
    * check compares against this.
    */
   public long cachedAt;
   public Token cachedLicense;
   /**
    * Holds the content id that cachedLicense belongs to, not a token string.
    */
   public String cachedToken;
   public String contentId;
   public final PrefsReader drmDeviceReporter;
   public boolean failed;
   public final Handler handler;
   public LicenseManager.LicenseListener listener;
   public final Moshi moshi;
   public final DeviceRepository registrar;
   public final PlaybackController networkConfig;
   public final LicenseService service;
   public boolean stopped;
   public String sessionId;
   public final Timer timer;
   public LicenseManager.OffsetProvider offsetProvider;
   public boolean scheduled;
   public final ThumbsPlaybackCache logger;
   /**
    * Token lifetime in milliseconds. A value of 0 or below means unknown, so the next successful
    * fetch takes the lifetime from the response interval; clear sets it to -1. Long.MAX_VALUE
    * means no interval was given, so the cached token never ages out and no refresh is scheduled.
    */
   public long ttl;

   static {
      new TokenRefreshTask.Companion((DefaultConstructorMarker)null);
   }

   public TokenRefreshTask(PrefsReader drmDeviceReporter, LicenseService service, DeviceRepository registrar, Moshi moshi, PlaybackController networkConfig, ThumbsPlaybackCache logger) {
      this.drmDeviceReporter = drmDeviceReporter;
      this.service = service;
      this.registrar = registrar;
      this.moshi = moshi;
      this.networkConfig = networkConfig;
      this.logger = logger;
      // Listener notifications are posted here so they run on the main looper, while fetches run
      // on other threads.
      this.handler = new Handler(Looper.getMainLooper());
      // The second argument makes the timer thread a daemon thread.
      this.timer = new Timer("Token Refresh", true);
   }

   /**
    * Turns a token-request failure into a result. For an HTTP 400 with a known code it posts the
    * matching notifier and returns null; for deviceUnregistered it registers the device and
    * fetches again, unless the last registration failed. An HTTP 400 with an unknown code posts
    * NotifyStreamsRunnable and rethrows. Any other status, or no response at all, is rethrown
    * without a notification.
    */
   public final Token handleApiException(ApiException error) {
      ThreadGuard.instance.assertNotMainThread();
      Response response = error.getResponse();
      if(response != null && response.code() == 400) {
         // Java monitors are reentrant, so this does not deadlock when reached from inside
         // fetchLicense's synchronized block.
         synchronized(this) {
            this.blocked = true;
         }

         String code = error.getErrorCode();
         if(code != null) {
            switch(code) {
            case "discardedStream":
               this.handler.post(new ResumeNotifier(this));
               return null;
            case "parentalCredentialVerification":
               this.handler.post(new NotifyParentalRunnable(this));
               return null;
            case "deviceUnregisteredDeviceLimitReached":
               this.handler.post(new StopNotifier(this));
               return null;
            case "geoLocationBlocked":
               this.handler.post(new NotifyIpBlockedRunnable(this));
               return null;
            case "deviceUnregisteredActionLimitReached":
               this.handler.post(new PauseNotifier(this));
               return null;
            case "deviceUnregistered":
               // failed is set only when registerAndFetch throws, so after a failed registration
               // the error is reported instead of registering again.
               if(this.failed) {
                  this.handler.post(new ErrorNotifier(this, error));
                  throw rethrow(error);
               }

               // Example: a first deviceUnregistered with failed false calls registerAndFetch,
               // which clears blocked and returns the token from a nested fetchLicense.
               return this.registerAndFetch();
            case "concurrency":
               this.handler.post(new ReadyNotifier(this));
               return null;
            case "blackout":
               this.handler.post(new StartNotifier(this));
               return null;
            case "ipBlocked":
               this.handler.post(new NotifyIpBlockedRunnable(this));
               return null;
            default:
               break;
            }
         }

         this.handler.post(new NotifyStreamsRunnable(this, error));
         throw rethrow(error);
      } else {
         throw rethrow(error);
      }
   }

   /**
    * Blocks up to 30000 ms for device registration, then clears blocked so the nested fetchLicense
    * does not return null at once. On failure it sets failed, notifies through ExceptionNotifier
    * and rethrows.
    */
   public final Token registerAndFetch() {
      ThreadGuard.instance.assertNotMainThread();

      try {
         this.failed = false;
         this.registrar.createDevice().await(30000L);
         this.blocked = false;
         return this.fetchLicense();
      } catch (Exception error) {
         this.failed = true;
         this.handler.post(new ExceptionNotifier(this, error));
         throw error;
      }
   }

   /**
    * Resets the content, session, offset source and cached content id, and sets ttl to -1 so the
    * next fetch reads a new interval. cachedLicense itself stays, but with cachedToken null it is
    * never reused or sent as the previous token.
    */
   @Override
   public void clear() {
      synchronized(this) {
         this.contentId = null;
         this.sessionId = null;
         this.cachedToken = null;
         this.ttl = -1L;
         this.offsetProvider = null;
      }
   }

   /**
    * Returns null when no content is loaded or while blocked. The lock is held through a network
    * wait of up to 30000 ms, so load, clear and resume wait until a fetch in progress ends.
    */
   @Override
   public Token fetchLicense() {
      ThreadGuard.instance.assertNotMainThread();
      // Waits at most 5000 ms on the logger's ready object before the state is read.
      this.logger.getReady().block(5000L);

      synchronized(this) {
         String contentId = this.contentId;
         if(contentId == null) {
            return null;
         }

         if(!this.blocked) {
            Token cachedLicense = this.cachedLicense;
            long now = SystemClock.elapsedRealtime();
            // Reuse the cached token while it belongs to the same content and has not expired.
            if(cachedLicense != null && Intrinsics.areEqual(contentId, this.cachedToken) && now - this.cachedAt < this.ttl) {
               return cachedLicense;
            }

            Token previous;
            // The previous token is sent only when the last request was for the same content id;
            // after a switch of content the request goes without one.
            if(Intrinsics.areEqual(this.cachedToken, contentId)) {
               previous = this.cachedLicense;
            } else {
               previous = null;
            }

            // The cache is emptied and cachedAt is stamped before the request, so a failed request
            // leaves no stale token behind and the next call makes a fresh request.
            this.cachedLicense = null;
            this.cachedToken = contentId;
            this.cachedAt = SystemClock.elapsedRealtime();
            String deviceId = DrmDeviceInfo.INSTANCE.getDrmDeviceId(this.drmDeviceReporter);
            LicenseManager.OffsetProvider offsetProvider = this.offsetProvider;
            Long offset = offsetProvider != null ? offsetProvider.getOffset() : null;
            String previousValue = previous != null ? previous.getValue() : null;
            String previousType = previous != null ? previous.getType() : null;
            ObservableFuture future = ResponseUtils.createFuture(this.service.getToken(new LicenseTokenRequest(contentId, deviceId, previousValue, previousType, this.sessionId, offset)), LicenseTokenResponse.class, this.moshi, this.networkConfig, new WrappedIOException(), false, null, null);

            try {
               // Lets the catch clauses below compile; the future throws these without declaring them.
               if(false) {
                  throw (WrappedIOException)null;
               }

               if(false) {
                  throw (ApiException)null;
               }

               LicenseTokenResponse response = (LicenseTokenResponse)future.await(30000L);
               Token token = this.cachedLicense = new Token(response.getToken(), response.getTokenType());
               // Only the first successful response after construction or clear sets ttl, and
               // later intervals are ignored; a null interval yields Long.MAX_VALUE.
               if(this.ttl <= 0L) {
                  Long ttl = response.getInterval();
                  this.ttl = ttl != null ? ttl.longValue() : Long.MAX_VALUE;
               }

               synchronized(this.timer) {
                  // Refresh the token periodically once a finite ttl is known.
                  if(!this.scheduled && !this.stopped && this.ttl != Long.MAX_VALUE) {
                     this.scheduled = true;
                     // A TimerTask can be scheduled only once, and the scheduled flag guards that.
                     // For example, a ttl of 60000 gives a first refresh after 60000 ms and then
                     // one every 12000 ms. stopped is checked under the same lock as stop(), so
                     // this never schedules on a cancelled timer, which would throw.
                     this.timer.scheduleAtFixedRate(this, this.ttl, this.ttl / 5L);
                  }
               }

               this.failed = false;
               return token;
            } catch (WrappedIOException error) {
               LogFacade.error(error);
               // When the unwrapped cause is not an ApiException, the wrapper itself is rethrown.
               Throwable cause = ResponseUtils.unwrapError(error);
               ApiException apiException = cause instanceof ApiException ? (ApiException)cause : null;
               if(apiException == null) {
                  throw rethrow(error);
               }

               return this.handleApiException(apiException);
            } catch (ApiException error) {
               return this.handleApiException(error);
            }
         }
      }

      return null;
   }

   public LicenseManager.LicenseListener getListener() {
      return this.listener;
   }

   @Override
   public void load(String contentId, String sessionId, LicenseManager.OffsetProvider offsetProvider) {
      synchronized(this) {
         this.contentId = contentId;
         this.sessionId = sessionId;
         this.offsetProvider = offsetProvider;
      }
   }

   @Override
   public void resume() {
      synchronized(this) {
         this.blocked = false;
      }
   }

   /**
    * Timer callback. Throwables are logged rather than thrown, because an exception escaping a
    * TimerTask ends the Timer thread and with it every later refresh.
    */
   @Override
   public void run() {
      synchronized(this.timer) {
         if(this.stopped) {
            return;
         }
      }

      try {
         this.fetchLicense();
      } catch (Throwable error) {
         LogFacade.error(error);
      }
   }

   @Override
   public void setListener(LicenseManager.LicenseListener listener) {
      this.listener = listener;
   }

   /**
    * After stop, run returns at once and fetchLicense no longer schedules. cancel ends the timer
    * for good, so this object cannot refresh again.
    */
   @Override
   public void stop() {
      synchronized(this.timer) {
         this.stopped = true;
      }

      this.timer.cancel();
   }

   // Rethrows a checked exception without declaring it.
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E)thrown;
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
