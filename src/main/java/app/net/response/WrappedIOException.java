/*
 * IOException whose message can be overridden, so that a wrapped cause's message is shown in place
 * of its own.
 */
package app.net.response;

import java.io.IOException;

public final class WrappedIOException extends IOException {

	/**
	 * initCause may be called only once per throwable, so a second withCause throws
	 * IllegalStateException, and a null throwable fails at getMessage. Returns this so the call
	 * can be chained.
	 */
	public final WrappedIOException withCause(Throwable throwable) {
		WrappedIOException wrappedIOException = this;
		Throwable other = throwable;
		wrappedIOException.initCause(throwable);
		wrappedIOException.message = other.getMessage();
		return this;
	}

	public String message;

	@Override
	public String getMessage() {
		// Falls back to the constructor message while no message has been set.
		return message == null ? super.getMessage() : message;
	}
}
