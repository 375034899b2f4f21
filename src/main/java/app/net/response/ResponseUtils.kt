/*
 * Turns HTTP failures from Retrofit calls into the caller's WrappedIOException. When Moshi can
 * read the error body, it attaches an ApiException built from it; otherwise it attaches the
 * original HttpErrorException. createFuture passes these rules to RetrofitFutures through
 * ErrorMapper or FallbackErrorMapper. formatHttpDate and unwrapError are separate helpers.
 */
@file:JvmName("ResponseUtils")

package app.net.response

import app.api.model.ErrorWrapper
import app.api.model.OespFailureResponse
import app.auth.session.ApiException
import app.observable.ObservableFuture
import app.playback.thumbs.PlaybackController
import app.retrofit.HttpErrorException
import app.retrofit.RetrofitFutures
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Headers
import retrofit2.Call
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Returns the wrapper directly rather than the result of handleErrorBody, though both are the same
 * object.
 */
fun handleError(error: HttpErrorException, wrapper: WrappedIOException, controller: PlaybackController, moshi: Moshi, arrayMode: Boolean): Throwable {
    handleErrorBody(error, wrapper, controller, moshi, arrayMode)
    return wrapper
}

fun handleErrorBody(error: HttpErrorException, wrapper: WrappedIOException, controller: PlaybackController, moshi: Moshi, arrayMode: Boolean): Throwable {
    // Playback stops for every HTTP error except one whose cause is an IOException.
    if (error.cause !is IOException) {
        controller.stop()
    }
    val details = error.details
    if (details == null) {
        wrapper.withCause(error)
    } else if (arrayMode) {
        val single = try {
            moshi.adapter(ErrorWrapper::class.java).fromJson(details)
        } catch (ignored: Exception) {
            null
        }
        if (single != null) {
            val apiEx = ApiException(error.message ?: "", details, null, single.error, error.response, error.request)
            wrapper.withCause(apiEx)
            return wrapper
        }
        wrapper.withCause(error)
    } else {
        val items = try {
            moshi.adapter<List<OespFailureResponse>>(
                Types.newParameterizedType(List::class.java, OespFailureResponse::class.java)
            ).fromJson(details)
        } catch (ex: Exception) {
            null
        }
        if (items != null) {
            val apiEx = ApiException(error.message ?: "", details, items, null, error.response, error.request)
            wrapper.withCause(apiEx)
            return wrapper
        }
        wrapper.withCause(error)
    }
    return wrapper
}

/**
 * Without a mapper, the future yields T, cast unchecked to O. With a mapper, results go through
 * mapper and errors go through FallbackErrorMapper.
 */
fun <T, O> createFuture(archCall: Call<T>, type: Type, moshi: Moshi, controller: PlaybackController, wrapper: WrappedIOException, arrayMode: Boolean = false, transform: ((Headers, T) -> T)? = null, mapper: ((T) -> O)? = null): ObservableFuture<O> {
    return if (mapper == null) {
        RetrofitFutures.createFuture(archCall, type, false, transform, ErrorMapper(wrapper, controller, moshi, arrayMode)) as ObservableFuture<O>
    } else {
        RetrofitFutures.createMappedFuture(archCall, type, false, mapper, transform, FallbackErrorMapper(wrapper, controller, moshi, arrayMode))
    }
}

/**
 * Creates a new formatter on each call because SimpleDateFormat is not thread-safe. An input of 0
 * gives "Thu, 01 Jan 1970 00:00:00 GMT".
 */
fun formatHttpDate(epochMillis: Long): String {
    val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone("GMT")
    return sdf.format(Date(epochMillis))
}

/**
 * Checks only one level down the cause chain, so an ApiException is returned only when it is the
 * direct cause.
 */
fun unwrapError(throwable: Throwable): Throwable {
    if (throwable is HttpErrorException) return throwable
    val cause = throwable.cause
    if (cause is HttpErrorException) return cause
    return if (cause is ApiException) cause else throwable
}
