/*
 * Keeps an int version and clears network and cache state for an OkHttpClient. play loads the
 * version from preferences, falling back to remote config. pause cancels every call the client has
 * in flight, runs skipNext, evicts the HTTP cache and deletes the files listed in the app cache
 * directory. stop only evicts the HTTP cache. skipNext calls clear on every registered Clearable
 * and then invokes every callback that is still reachable. skipPrevious calls reset on each
 * listener.
 */
package c.i.a.a.l.cache;

import app.base2.BaseApplication;
import app.playback.thumbs.Clearable;
import app.playback.thumbs.PlaybackController;
import app.config.AppConfig;
import app.prefs2.PrefsReader;

import i.a.q;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

public final class CacheManager implements PlaybackController {
  public final BaseApplication context;
  public final OkHttpClient store;
  public final PrefsReader config;
  public final AppConfig remoteConfig;
  /**
   * Held in a HashSet, so registering the same Clearable twice keeps one entry, and iteration
   * order is unspecified.
   */
  public final Set<Clearable> listeners;
  /**
   * Holding callbacks through WeakReference means registration alone does not keep a callback
   * reachable. A collected callback is skipped in skipNext.
   */
  public final List<WeakReference<Function0<Unit>>> callbacks;
  public int version;

  public CacheManager(BaseApplication context, OkHttpClient store, PrefsReader config, AppConfig remoteConfig) {
    this.context = context;
    this.store = store;
    this.config = config;
    this.remoteConfig = remoteConfig;
    this.listeners = new HashSet<>();
    this.callbacks = new LinkedList<>();
    this.version = -1;
    // Called from the constructor, so the -1 placeholder is replaced before getPlayerState can be
    // called.
    this.play();
  }

  @Override
  public int getPlayerState() {
    return this.version;
  }

  @Override
  public void play() {
    Integer version = this.config.getInt("oesp_version");
    // getInt yields null when no value is stored. In that case the remote config's initial value
    // is used.
    this.version = version != null ? version.intValue() : this.remoteConfig.getInitialOespVersion();
  }

  @Override
  public void pause() {
    try {
      // All queued and running calls of the shared client are cancelled before the listeners are
      // cleared and the cache is evicted.
      this.store.dispatcher().cancelAll();
      this.skipNext();
      okhttp3.Cache session = this.store.cache();
      if (session != null) {
        session.evictAll();
      }

      // listFiles returns null when the path is not a readable directory, hence the check. Only
      // the entries directly under the cache directory are passed to delete, and its boolean
      // result is ignored.
      File[] files = this.context.getCacheDir().listFiles();
      if (files != null) {
        for (File file : files) {
          file.delete();
        }
      }
    } catch (Throwable thrown) {
      // The caught Throwable is rethrown unchanged and unwrapped, even when it is a checked
      // exception. The return type only lets this line compile as a throw.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void stop() {
    try {
      okhttp3.Cache session = this.store.cache();
      if (session != null) {
        session.evictAll();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void skipNext() {
    // Listeners are cleared before callbacks run. Callbacks run in registration order. A clear may
    // create a repository, which registers itself, so the loop runs over a copy.
    for (Clearable listener : new ArrayList<>(this.listeners)) {
      listener.clear();
    }

    for (WeakReference<Function0<Unit>> reference : this.callbacks) {
      Function0<Unit> callback = reference.get();
      if (callback != null) {
        callback.invoke();
      }
    }

    // Drop callbacks whose referents have been garbage collected
    q.a(this.callbacks, ReferenceClearedPredicate.INSTANCE);
  }

  @Override
  public void skipPrevious() {
    // Unlike skipNext, this loop runs over the live set rather than a copy.
    for (Clearable listener : this.listeners) {
      listener.reset();
    }
  }

  @Override
  public void register(Clearable listener) {
    this.listeners.add(listener);
  }

  @Override
  public void registerCallback(Function0<Unit> callback) {
    this.callbacks.add(new WeakReference<>(callback));
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T lets a checked Throwable escape without a throws clause. At runtime
    // no cast happens.
    throw (T) thrown;
  }
}
