/*
 * Adds the session's access token and device id to outgoing OkHttp requests. For each request it
 * reads both values from the injected FrequencySession. Only when both are non-null and the
 * request has no non-empty X-Frequency-Auth header does it rebuild the request with the two
 * headers; otherwise it forwards the request as it is.
 */
package app.auth.frequency;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class FrequencyAuthInterceptor implements Interceptor {

    private static final String AUTH_HEADER = "X-Frequency-Auth";
    private static final String DEVICE_ID_HEADER = "X-Frequency-DeviceId";
    public final FrequencySession session;

    static {
        new Companion(null);
    }

    public FrequencyAuthInterceptor(FrequencySession session) {
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = this.session.getAccessToken();
        String deviceId = this.session.getDeviceId();
        if (accessToken != null && deviceId != null) {
            CharSequence header = request.header(AUTH_HEADER);
            // Requests that already carry their own auth header are left untouched.
            if (header == null || header.length() == 0) {
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.header(AUTH_HEADER, accessToken);
                // addHeader appends rather than replaces, so a device id header already on the
                // request is kept next to this one.
                newBuilder.addHeader(DEVICE_ID_HEADER, deviceId);
                request = newBuilder.build();
            }
        }
        return chain.proceed(request);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
