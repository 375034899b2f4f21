/*
 * Passes each request on unchanged and reports non-successful responses other than 304 to a lazily
 * created ErrorEvents as "No service", with an ApiException carrying the message, response and
 * request.
 */
package app.content.unified;

import app.analytics.events.ErrorEvents;
import app.auth.session.ApiException;

import dagger.Lazy;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ErrorLoggingInterceptor implements Interceptor {
    public final Lazy<ErrorEvents> reporterProvider;

    public ErrorLoggingInterceptor(Lazy<ErrorEvents> provider) {
        this.reporterProvider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The response is returned whether or not it was reported, and an IOException from proceed
        // propagates without being reported.
        Response proceed = chain.proceed(request);
        // 304 Not Modified is not reported as a failure.
        if (!proceed.isSuccessful() && proceed.code() != 304) {
            this.reporterProvider.get().sendError("No service", new ApiException(proceed.message(), null, null, null, proceed, request));
        }
        return proceed;
    }
}
