/*
 * Kotlin function object that maps an HTTP error to the IOException wrapper it was built with.
 * Each call to invoke passes the error, that wrapper, the playback controller, the Moshi instance
 * and the log flag to ResponseUtils.handleError, then returns the same wrapper. Repeated calls
 * therefore reuse one exception object rather than creating a new one.
 */
package app.net.response;

import app.playback.thumbs.PlaybackController;

import app.retrofit.HttpErrorException;

import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMapper extends Lambda<Throwable> implements Function1<HttpErrorException, Throwable> {
	public final PlaybackController config;
	public final app.net.response.WrappedIOException error;
	public final boolean logErrors;
	public final Moshi serializer;

	@Override
	public final Throwable invoke(HttpErrorException httpError) {
		app.net.response.WrappedIOException receiver = this.error;
		ResponseUtils.handleError(httpError, receiver, config, serializer, logErrors);
		return receiver;
	}

	public ErrorMapper(app.net.response.WrappedIOException wrappedIOException, PlaybackController playbackController, Moshi moshi, boolean logErrors) {
		// Arity 1 matches the single parameter of invoke.
		super(1);
		this.error = wrappedIOException;
		this.config = playbackController;
		this.serializer = moshi;
		this.logErrors = logErrors;
	}
}
