/*
 * An event source for values of type T. Subscribing registers a handler and returns a Subscription
 * handle.
 */
package app.net.callback;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface Observable<T> {
  Subscription subscribe(Function1<? super T, Unit> eventHandler);
}
