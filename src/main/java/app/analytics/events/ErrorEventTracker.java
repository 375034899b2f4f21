/*
 * Turns an error message and an optional throwable into one "general.error" event. The shared
 * tracking parameters go in first. HTTP host, path, status and details follow when the unwrapped
 * error is an HttpErrorException. The error type goes in last, so it replaces any key of the same
 * name from the shared parameters. A throwable whose direct cause is a ConnectException replaces
 * the given message with "No internet" and gets no HTTP details.
 */
package app.analytics.events;

import app.analytics.PlaybackEvent;
import app.analytics.SectionTracker;
import app.callback.dispatch.CallbackDispatcher;
import app.net.response.ResponseUtils;
import app.retrofit.HttpErrorException;

import java.net.ConnectException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class ErrorEventTracker implements ErrorEvents {

    public final CallbackDispatcher sink;

    public final SectionTracker commonProperties;

    public ErrorEventTracker(CallbackDispatcher sink,
                             SectionTracker commonProperties) {
        this.sink = sink;
        this.commonProperties = commonProperties;
    }

    @Override
    public void sendError(String message, Throwable t) {
        Map<String, String> params = new LinkedHashMap<>();
        Pair<String, String> message2 = TuplesKt.to("general.errortype", message);

        params.putAll(commonProperties.getTrackingParams());

        // Only a non-null throwable is unwrapped, so a non-null unwrap in the HTTP branch below
        // also means t is non-null.
        Throwable unwrap = t != null ? ResponseUtils.unwrapError(t) : null;

        // This checks t's direct cause, not the unwrapped error, and it wins over the HTTP branch.
        if (t != null && t.getCause() instanceof ConnectException) {
            message2 = TuplesKt.to("general.errortype", "No internet");
        } else if (unwrap instanceof HttpErrorException) {
            HttpErrorException castError = (HttpErrorException) unwrap;
            Request okRequest = castError.getRequest();
            if (okRequest != null) {
                HttpUrl okUrl = okRequest.url();
                if (okUrl != null) {
                    params.put("http.host", okUrl.host());
                    params.put("http.path", okUrl.encodedPath());
                }
            }
            Response response = castError.getResponse();
            if (response != null) {
                params.put("http.status", String.valueOf(response.code()));
                params.put("http.response", response.message());
            }

            Response detailsResponse = castError.getResponse();
            // The text uses the class and message of t itself, not of the unwrapped error, and a
            // missing response prints as null. For example, a 404 response ends the string with "
            // 404".
            params.put("error.details", t.getClass().getSimpleName() + ' ' +
                    t.getMessage() + ' ' + (detailsResponse != null ? Integer.valueOf(detailsResponse.code()) : null));
        }

        params.put(message2.getFirst(), message2.getSecond());
        sink.dispatch(new PlaybackEvent("general.error", params));
    }
}
