/*
 * The handle returned by Observable.subscribe, and cancel ends that subscription.
 */
package app.net.callback;

public interface Subscription {
  void cancel();
}
