package app.net.callback;

import i.f.a.b_2;
import i.x;

/**
 * A source of T events that handlers subscribe to.
 */
public interface Observable<T> {
  /**
   * The returned Subscription is the handle for stopping this handler's delivery.
   */
  Subscription subscribe(b_2<? super T, x> eventHandler);
}
