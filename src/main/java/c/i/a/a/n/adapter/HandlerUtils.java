/*
 * Posts a Kotlin function to a Handler wrapped in SafeRunnable, so a throw inside it is logged
 * instead of escaping on the handler's thread.
 */
package c.i.a.a.n.adapter;

import android.os.Handler;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class HandlerUtils {
  public static final void post(Handler handler, Function0 action) {
    postSafely(handler, action);
  }

  public static final void postSafely(Handler handler, Function0<Unit> action) {
    handler.post(new SafeRunnable(action));
  }
}
