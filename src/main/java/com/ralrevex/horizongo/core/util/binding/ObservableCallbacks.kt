package com.ralrevex.horizongo.core.util.binding

import androidx.databinding.Observable
import c.i.a.a.n.adapter.CallbackFactory

/**
 * Property-change callbacks for views that only need to know that a field changed, not its new
 * value. Keep the returned callback: removing it needs that same object.
 */
object ObservableCallbacks {
    fun onChanged(action: () -> Unit): Observable.OnPropertyChangedCallback =
        CallbackFactory.objectCallback<Any?> { _, _ -> action() }

    fun onBooleanChanged(action: () -> Unit): Observable.OnPropertyChangedCallback =
        CallbackFactory.booleanCallback { _, _ -> action() }

    fun onLongChanged(action: () -> Unit): Observable.OnPropertyChangedCallback =
        CallbackFactory.longCallback { _, _ -> action() }
}
