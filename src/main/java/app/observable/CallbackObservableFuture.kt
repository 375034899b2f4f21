/*
 * Wraps another ObservableFuture, forwarding registrations and cancellation to it while keeping
 * its own records of success and completion callbacks under a lock, which a CompletionRunner
 * attached as the delegate's failure listener reads through the companion accessors. Callbacks are
 * recorded only until cancel marks the future finished. Cancel clears the records before
 * cancelling the delegate. Each observe variant attaches a runner first, then hands observation to
 * the delegate.
 */
package app.observable

import androidx.lifecycle.Lifecycle

class CallbackObservableFuture<T>(private val delegate: ObservableFuture<T>) : ObservableFuture<T> {
private var finished: Boolean = false
private var cancelled: Boolean = false
private val lock = Any()
private val successCallbacks = mutableListOf<(T) -> Any?>()
private val errorCallbacks = mutableListOf<(T, Throwable) -> Any?>()
/**
 * Single callback kept by setSuccessCallback, apart from the successCallbacks list.
 */
private var successCallback: ((T) -> Any?)? = null

override fun onComplete(callback: (T, Throwable?) -> Any?): ObservableFuture<T> {
synchronized(lock) {
// Callbacks are recorded here only until cancel, for CompletionRunner to give them a failure;
// the delegate gives them its value.
if (!finished) errorCallbacks.add(callback)
}
// Success reaches the callback with a null error, and the callback is forwarded even after cancel.
delegate.onSuccess { callback(it, null) }
return this
}

override fun onSuccess(callback: (T) -> Any?): ObservableFuture<T> {
synchronized(lock) {
if (!finished) successCallbacks.add(callback)
}
delegate.onSuccess(callback)
return this
}

override fun observe(l: Lifecycle): ObservableFuture<T> {
// Each observe call attaches one more CompletionRunner before observing the delegate.
attachHandler()
return delegate.observe(l)
}

fun setSuccessCallback(callback: (T) -> Any?): ObservableFuture<T> {
delegate.onSuccess(callback)
synchronized(lock) {
// Only the last callback set before cancel is kept.
if (!finished) successCallback = callback
}
return this
}

override fun onError(callback: (Throwable) -> Any?): ObservableFuture<T> = this
override fun doOnSuccess(listener: (T) -> Any?): ObservableFuture<T> = apply { delegate.doOnSuccess(listener) }
override fun addFailureListener(listener: (Throwable) -> Any?): ObservableFuture<T> = apply { delegate.addFailureListener(listener) }
fun attachHandler() {
delegate.addFailureListener(CompletionRunner(this))
}

override fun cancel() {
synchronized(lock) {
// Setting finished under the lock stops any later registration from being recorded.
finished = true
successCallback = null
errorCallbacks.clear()
successCallbacks.clear()
}
delegate.cancel()
}

fun getOrNull(timeoutMs: Long): T? {
return try {
// Any throwable from the delegate's get yields null, so null cannot tell a failure from a null
// value.
delegate.get(timeoutMs)
} catch (t: Throwable) {
null
}
}

override fun observe(marker: FirstMarker): ObservableFuture<T> {
attachHandler()
return delegate.observeOn(marker)
}

override fun observe(marker: SecondMarker): ObservableFuture<T> {
attachHandler()
return delegate.observe(marker)
}

companion object {
// CompletionRunner reads and marks the state through these.
@JvmStatic fun getLock(f: CallbackObservableFuture<*>): Any = f.lock
@JvmStatic fun isFinished(f: CallbackObservableFuture<*>): Boolean = f.finished
@JvmStatic fun isCancelled(f: CallbackObservableFuture<*>): Boolean = f.cancelled
@JvmStatic fun setCancelled(f: CallbackObservableFuture<*>, cancelled: Boolean) { f.cancelled = cancelled }
@JvmStatic fun getSuccessCallback(f: CallbackObservableFuture<*>): Function1<*, *>? = f.successCallback
@JvmStatic fun getSuccessCallbacks(f: CallbackObservableFuture<*>): List<*> = f.successCallbacks
@JvmStatic fun getErrorCallbacks(f: CallbackObservableFuture<*>): List<*> = f.errorCallbacks
}
}
