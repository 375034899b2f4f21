/*
 * Adds client and session headers to requests bound for host a.b or tagged with the
 * xx-microservice-xx marker, sends them, and on an auth failure sends one retry request built by
 * the TokenProvider. Credentials come from TokenProvider.getToken and UserSession; microservice
 * requests also get the country, and the profile id is added when PersonalizationRepository
 * reports personalization on. A request tagged xx-forbidden-xx opts out of the retry and has the
 * tag stripped, while an untagged-for-injection request carrying it throws.
 */
package app.auth.session;

import app.personalization2.PersonalizationRepository;
import service.api.UserSession;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public static final String clientInfo;
    public static final String clientId;
    public final TokenProvider tokenProvider;
    public final dagger.Lazy<PersonalizationRepository> microServiceProvider;
    public final ThreadLocal<List<String>> pathStack;
    public final UserSession settings;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
        // app version followed by the platform's HTTP agent
        String value = "4.17.6||" + System.getProperty("http.agent");
        clientInfo = value;
        clientId = value;
    }

    public AuthInterceptor(UserSession settings, dagger.Lazy<PersonalizationRepository> microServiceProvider, TokenProvider tokenProvider) {
        this.settings = settings;
        this.microServiceProvider = microServiceProvider;
        this.tokenProvider = tokenProvider;
        this.pathStack = new ThreadLocal<>();
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        boolean isPersonalization;
        Request originalRequest = chain.request();
        List<String> paths = this.pathStack.get();
        boolean accessUnifiedServiceApi = Intrinsics.areEqual(originalRequest.url().host(), "a.b");
        // The marker is read before the builder strips it, so this flag still governs the retry
        // decision after the request is sent.
        boolean canMissForbiddenHeader = originalRequest.header("xx-forbidden-xx") != null;
        boolean microService = originalRequest.header("xx-microservice-xx") != null;
        if (accessUnifiedServiceApi || microService) {
            String pathSegment = (String) CollectionsKt.lastOrNull(originalRequest.url().pathSegments());
            // A request whose last path segment is session skips the personalization lookup, so no
            // profile id header is added to it.
            if (!Intrinsics.areEqual(pathSegment, "session")) {
                isPersonalization = this.microServiceProvider.get().isPersonalizationEnabled();
            } else {
                isPersonalization = false;
            }
            Request.Builder newRequest = originalRequest.newBuilder();
            newRequest.header("X-Client-Id", clientId);
            newRequest.removeHeader("xx-forbidden-xx");
            newRequest.removeHeader("xx-microservice-xx");
            String token = this.tokenProvider.getToken();
            String uuid = this.settings.getDeviceId();
            String town = this.settings.getCountry();
            String profileId = this.settings.getUserId();
            // Without both a token and a device id, the request still goes out with X-Client-Id
            // and without the markers, but carries no auth headers.
            if (token != null && uuid != null) {
                if (microService && town != null) {
                    newRequest.addHeader("X-Cus", town);
                }
                if (isPersonalization && profileId != null) {
                    newRequest.addHeader("X-OESP-Profile-Id", profileId);
                }
                // header replaces any value the request already had under this name, while
                // addHeader above appends one more value.
                newRequest.header("X-OESP-Token", token);
                newRequest.header("X-OESP-Username", uuid);
                originalRequest = newRequest.build();
            } else {
                originalRequest = newRequest.build();
            }
        } else if (canMissForbiddenHeader) {
            throw new IllegalStateException("Non injecting request SHOULD NEVER EVER have the HANDLE_FORBIDDEN_IN_APP header set!");
        }
        Response response = chain.proceed(originalRequest);
        // Retry only an injected request without the opt-out marker that got 403, or 401 when it
        // is a microservice request; e.g. a 401 from a.b is returned unchanged, while a 401 on a
        // microservice request goes to authenticateService.
        if (((response.code() != 403) && (!microService || response.code() != 401)) || canMissForbiddenHeader || (!accessUnifiedServiceApi && !microService)) {
            return response;
        }
        // retry once with refreshed credentials
        Request retryRequest = microService ? this.tokenProvider.authenticateService(originalRequest) : this.tokenProvider.authenticate(originalRequest);
        if (retryRequest != null) {
            // The failed response is closed before the retry so its body is not left open; a null
            // retry request means the original response is returned instead.
            response.close();
            return chain.proceed(retryRequest);
        }
        return response;
    }
}
