/*
 * Helpers for inspecting and handling exceptions and closeable resources. isNetworkError builds on
 * matchesCause, which delegates to the recursive walk in hasCause.
 */
package app.net.response;

import java.io.Closeable;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class ThrowableUtils {

	public static final boolean matchesCause(Throwable th, Class<? extends Throwable> klass) {
		return hasCause(th, klass);
	}

	// True if the throwable or any throwable in its cause chain has exactly the given class.
	public static final boolean hasCause(Throwable th, Class<? extends Throwable> klass) {
		// Matching needs exact class equality, so a subclass of klass does not count.
		if (!th.getClass().equals(klass)) {
			if (th.getCause() != null) {
				Throwable cause = th.getCause();
				if (hasCause(cause, klass)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * A null argument is ignored, and any Throwable thrown by close is discarded.
	 */
	public static final void closeQuietly(Closeable closeable) {
		if (closeable == null) return;
		try {
			closeable
				.close();
		} catch (Throwable e) {}
	}

	/**
	 * True when a SocketTimeoutException or an UnknownHostException appears at any depth of the
	 * cause chain.
	 */
	public static final boolean isNetworkError(Throwable self) {
		return matchesCause((self), SocketTimeoutException.class) || matchesCause((self), UnknownHostException.class);
	}

}
