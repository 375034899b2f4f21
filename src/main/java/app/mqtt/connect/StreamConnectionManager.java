/*
 * Keeps one MQTT personalization stream alive while at least one MQTT-enabled activity is
 * registered. addListener cancels any pending stop and starts a connect, which runs the repository
 * prerequisites and StbLookup. StreamStateApplier or StreamErrorHandler then writes the result
 * back through the access$ helpers. Removing the last listener posts a delayed stopConnection that
 * cancels every request and subscription.
 */
package app.mqtt.connect;

import android.os.Handler;
import android.os.Looper;

import app.base.activity.BaseActivity;
import app.login.session.SessionManager;
import app.mqtt.session.PersonalizationSource;
import app.net.callback.Subscription;
import app.observable.Markers;
import app.observable.ObservableFuture;
import app.personalization2.PersonalizationRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import service.api.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class StreamConnectionManager {
   /**
    * Non-null while a connect attempt is in flight; connect refuses to start another until a
    * callback clears it.
    */
   public ObservableFuture<?> pendingRequest;
   public Subscription subscription;
   /**
    * Set once a connect succeeds; while non-null, connect does nothing until stopConnection resets
    * it.
    */
   public PersonalizationSource activeStream;
   /**
    * Weak references, so a registered activity can still be collected; cleared entries are pruned
    * in removeListener.
    */
   public final List<WeakReference<BaseActivity>> listeners;
   public final Handler handler;
   public final SessionManager loader;
   public final PersonalizationRepository repository;
   public final UserSession connectivity;

   static {
      new Companion(null);
   }

   public final void addListener(BaseActivity activity) {
      if (activity.isMqttEnabled()) {
         this.listeners.add(new WeakReference<>(activity));
         // Cancels a pending delayed stop, so an activity arriving within the two seconds keeps
         // the existing connection.
         this.cancelScheduledStop();
         this.connect(activity);
      }

   }

   public final void removeListener(BaseActivity activity) {
      CollectionsKt.removeAll(this.listeners, new DetachedListenerFilter(activity));
      // The stop is only scheduled when the list becomes empty; every entry for the same activity
      // was removed together.
      if (this.listeners.isEmpty()) {
         this.scheduleStop();
      }

   }

   // Stops the connection two seconds after the last listener is gone
   public final void scheduleStop() {
      // Clears every callback and message on this handler, so only the newest stop is pending and
      // the window restarts. Example: last removal at 0 s, re-add at 1 s cancels it, removal at
      // 1.5 s stops at 3.5 s.
      this.handler.removeCallbacksAndMessages(null);
      Handler handler = this.handler;
      StopConnectionReference stopConnectionReference = new StopConnectionReference(this);
      Runnable runnable = new ActionRunnable(stopConnectionReference);
      handler.postDelayed(runnable, 2000L);
   }

   public final void cancelScheduledStop() {
      this.handler.removeCallbacksAndMessages(null);
   }

   public final void connect(BaseActivity activity) {
      // These guards make repeated calls from several activities start at most one request and
      // skip users without an identity or device id.
      if (this.activeStream != null || this.pendingRequest != null || this.loader.isAnonymous() || this.connectivity.getDeviceId() == null) {
         return;
      }

      // The observed future is kept so stopConnection or the callbacks can cancel it.
      this.pendingRequest = this.repository.checkPrerequisites().flatMap(new StbLookup(activity)).onSuccess(new StreamStateApplier(this)).onFailure(new StreamErrorHandler(this)).observe(Markers.defaultMarker());
   }

   /**
    * Resets everything, so the next connect starts from scratch.
    */
   public final void stopConnection() {
      ObservableFuture<?> pendingRequest = this.pendingRequest;
      if (pendingRequest != null) {
         pendingRequest.cancel();
      }

      this.pendingRequest = null;
      Subscription subscription = this.subscription;
      if (subscription != null) {
         subscription.cancel();
      }

      this.subscription = null;
      this.activeStream = null;
   }

   public final void bindStream(PersonalizationSource stream) {
      Subscription subscription = this.subscription;
      if (subscription != null) {
         subscription.cancel();
      }

      // Cancelling first keeps at most one channel subscription alive per manager.
      this.subscription = stream.getProfilesChannel().subscribe(new StateChangeHandler(this, stream));
   }

   public StreamConnectionManager(SessionManager loader, PersonalizationRepository repository, UserSession connectivity) {
      super();
      this.loader = loader;
      this.repository = repository;
      this.connectivity = connectivity;
      this.listeners = new ArrayList<>();
      // Bound to the main looper, so the delayed stop runs on the main thread.
      this.handler = new Handler(Looper.getMainLooper());
   }

   public static final void access$setActiveStream$p(StreamConnectionManager manager, PersonalizationSource stream) {
      manager.activeStream = stream;
   }

   public static final void access$bindStream(StreamConnectionManager manager, PersonalizationSource stream) {
      manager.bindStream(stream);
   }

   public static final void access$setPendingRequest$p(StreamConnectionManager manager, ObservableFuture pendingRequest) {
      manager.pendingRequest = pendingRequest;
   }

   public static final void access$stopConnection(StreamConnectionManager manager) {
      manager.stopConnection();
   }

   public static final SessionManager access$getLoader$p(StreamConnectionManager manager) {
      return manager.loader;
   }

   public static final PersonalizationRepository access$getRepository$p(StreamConnectionManager manager) {
      return manager.repository;
   }

   public static final ObservableFuture access$getPendingRequest$p(StreamConnectionManager manager) {
      return manager.pendingRequest;
   }

   private static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
