/*
 * Builds observable futures from Retrofit calls: a mapped future when a mapper is given, a plain
 * one otherwise, each given a fresh callback only while cacheEnabled is set.
 */
package app.base

import app.error.CauseWrappingException
import app.observable.ObservableFuture
import app.retrofit.RetrofitFutures
import retrofit2.Call

abstract class FutureFactory(val cacheEnabled: Boolean = false) {
open fun <T, O> createFuture(type: Class<T>, call: Call<T>, flag: Boolean, mapper: ((T) -> O)?): ObservableFuture<O> {
val callback: CallbackLambda? = if (cacheEnabled) CallbackLambda(CauseWrappingException()) else null
return if (mapper == null) RetrofitFutures.createFuture(call, type, flag, null, callback) as ObservableFuture<O>
else RetrofitFutures.createMappedFuture(call, type, flag, mapper, null, callback)
}

/**
 * Reified form that takes the response class from T.
 */
inline fun <reified T, O> createFuture(call: Call<T>, flag: Boolean, noinline mapper: ((T) -> O)?) =
createFuture(T::class.java, call, flag, mapper)
}
