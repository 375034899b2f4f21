package app.observable

import androidx.lifecycle.LifecycleOwner

class CallbackObservableFuture<T>(private val delegate: ObservableFuture<T>) : ObservableFuture<T> {
private var finished: Boolean = false
private var cancelled: Boolean = false
private val lock = Any()
private val successCallbacks = mutableListOf<(T) -> Unit>()
private val errorCallbacks = mutableListOf<(T, Throwable) -> Unit>()
private var successCallback: ((T) -> Unit)? = null

override fun onComplete(callback: (T, Throwable?) -> Unit): ObservableFuture<T> {
synchronized(lock) {
// Callbacks are recorded here only until cancel; they are always forwarded to the delegate.
if (!finished) errorCallbacks.add(callback)
}
delegate.onComplete(callback)
return this
}

override fun onSuccess(callback: (T) -> Unit): ObservableFuture<T> {
synchronized(lock) {
if (!finished) successCallbacks.add(callback)
}
delegate.onSuccess(callback)
return this
}

/**
 * Each observe call attaches another CompletionRunner before delegating, as do observeOn and
 * observeWith.
 */
override fun observe(l: LifecycleOwner): ObservableFuture<T> {
attachHandler()
return delegate.observe(l)
}

override fun setSuccessCallback(callback: (T) -> Unit): ObservableFuture<T> {
delegate.setSuccessCallback(callback)
// The delegate gets the callback first; it is kept here only if not yet cancelled.
synchronized(lock) {
if (!finished) successCallback = callback
}
return this
}

override fun onError(callback: (Throwable) -> Unit): ObservableFuture<T> = this
fun attachHandler() {
delegate.observe(CompletionRunner(this))
}

override fun cancel() {
// Local state is cleared under the lock before the delegate is cancelled.
synchronized(lock) {
finished = true
successCallback = null
errorCallbacks.clear()
successCallbacks.clear()
}
delegate.cancel()
}

/**
 * Any failure from the delegate, including a timeout, yields null.
 */
override fun getOrNull(timeoutMs: Long): T? {
return try {
delegate.getOrNull(timeoutMs)
} catch (t: Throwable) {
null
}
}

override fun observeOn(marker: FirstMarker): ObservableFuture<T> {
attachHandler()
return delegate.observeOn(marker)
}

override fun observeWith(marker: SecondMarker): ObservableFuture<T> {
attachHandler()
return delegate.observeWith(marker)
}
}
