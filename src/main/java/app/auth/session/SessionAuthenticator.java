/*
 * Supplies the session token for outgoing requests and rebuilds a failed request with fresh
 * credentials. The token is cached in cachedToken, loaded from UserSession.getProfileName, and
 * after a failure authenticate tries in turn a newer cached token, a login with the stored session
 * token, then a login with the username and the getLocale value; each successful login stores the
 * session in UserSession and reads the token back. authenticateService first re-fetches the
 * customer through PersonalizationRepository, then reuses the cache or falls back to authenticate.
 * tokenLock guards the token path and serviceLock the service path, and authenticateService can
 * take tokenLock while holding serviceLock.
 */
package app.auth.session;

import app.account.model.Credentials;
import app.account.model.WebSession;
import app.base2.BaseApplication;
import app.client.interceptor.HeaderInterceptor;
import app.log.LogFacade;
import app.login.session.SessionManager;
import app.net.response.ResponseUtils;
import app.personalization2.PersonalizationRepository;
import service.api.UserSession;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

public final class SessionAuthenticator implements TokenProvider {
    /**
     * Set while authenticateService runs; because Java monitors are reentrant, a nested call on
     * the same thread, such as one triggered while fetchCustomer runs, enters serviceLock and is
     * turned away by this flag instead of looping.
     */
    public boolean authenticatingService;
    public String cachedToken;
    public final BaseApplication deviceInfo;
    public final dagger.Lazy<SessionManager> loginClientProvider;
    public final dagger.Lazy<PersonalizationRepository> microServiceProvider;
    public final Object serviceLock;
    public final UserSession settings;
    public final Object tokenLock;

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public SessionAuthenticator(UserSession settings, dagger.Lazy<SessionManager> loginClientProvider, dagger.Lazy<PersonalizationRepository> microServiceProvider, BaseApplication deviceInfo) {
        this.settings = settings;
        this.loginClientProvider = loginClientProvider;
        this.microServiceProvider = microServiceProvider;
        this.deviceInfo = deviceInfo;
        this.tokenLock = new Object();
        this.serviceLock = new Object();
        // Seeded from the stored profile at construction; getToken reloads it whenever it has been
        // cleared to null.
        this.cachedToken = settings.getProfileName();
    }

    @Override // app.auth.session.TokenProvider
    public String getToken() {
        String token;
        // Reads and reloads under tokenLock, so a caller blocks rather than seeing the cache while
        // authenticate is refreshing it; the result is null when nothing is stored.
        synchronized (this.tokenLock) {
            token = this.cachedToken;
            if (token == null) {
                this.cachedToken = this.settings.getProfileName();
                token = this.cachedToken;
            }
        }
        return token;
    }

    @Override // app.auth.session.TokenProvider
    public Request authenticate(Request originalRequest) {
        synchronized (this.tokenLock) {
            HeaderInterceptor.addHeader(originalRequest, "Authenticating required");
            String username = this.settings.getDeviceId();
            // Without a device id no login is possible, so null tells the caller to keep the
            // original failed response.
            if (username == null) {
                log("Auth failed - No username");
                return null;
            }
            String token = this.cachedToken;
            // another request already obtained a newer token
            if (!Intrinsics.areEqual(originalRequest.header("X-OESP-Token"), token) && token != null) {
                // E.g. the request was sent with token A while the cache now holds B: the header
                // is swapped to B and no login happens.
                log("Auth not required");
                Request.Builder builder = originalRequest.newBuilder();
                builder.removeHeader("X-OESP-Token");
                builder.addHeader("X-OESP-Token", token);
                return builder.build();
            }
            // Reaching here means the request carried the cached token, or none is cached, so that
            // token is treated as rejected and cleared; this makes obtainToken skip its cache
            // check.
            this.cachedToken = null;
            String obtainToken = obtainToken(username, originalRequest);
            // Null means both the refresh and the password login failed; the cache then stays null
            // until getToken reloads it from UserSession.
            if (obtainToken != null) {
                log("Auth success");
                Request.Builder builder = originalRequest.newBuilder();
                builder.removeHeader("X-OESP-Token");
                builder.addHeader("X-OESP-Token", obtainToken);
                return builder.build();
            }
            return null;
        }
    }

    /**
     * Returns a cached token when present, otherwise the refresh-token login, and only when that
     * yields null the password login; authenticate calls it with tokenLock held.
     */
    public final String obtainToken(String username, Request originalRequest) {
        String token = this.cachedToken;
        if (token != null) {
            return token;
        }
        HeaderInterceptor.addHeader(originalRequest, "No token");
        String token2 = refreshToken(username, originalRequest);
        return token2 == null ? loginWithPassword(username, originalRequest) : token2;
    }

    public final String refreshToken(String username, Request originalRequest) {
        String refreshToken = this.settings.getSessionToken();
        if (refreshToken == null) {
            log("Auth failed - No refresh token");
            return null;
        }
        SessionManager client = this.loginClientProvider.get();
        client.clearSession();
        try {
            WebSession session = client.login(new Credentials(username, null, refreshToken, null, 8, null), true);
            // The new session is stored first and the token then read back from UserSession, so
            // cachedToken and getToken agree with what was saved.
            this.settings.setProfile(session);
            HeaderInterceptor.addHeader(originalRequest, "Refreshed using refresh token");
            this.cachedToken = this.settings.getProfileName();
            return this.cachedToken;
        } catch (Throwable e) {
            // Only an ApiException, after unwrapping, yields a status code and report; any other
            // error is logged as a generic refresh failure, and null lets obtainToken try the
            // password.
            Throwable errorException = ResponseUtils.unwrapError(e);
            ApiException oespException = (ApiException) (!(errorException instanceof ApiException)? null : errorException);
            Response response = oespException != null ? oespException.getResponse() : null;
            Integer statusCode = response != null ? Integer.valueOf(response.code()) : null;
            if (statusCode != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Object[] args = {statusCode};
                // E.g. a 401 response logs "Auth failed - Refresh failed (401)".
                String messageText = String.format("Auth failed - Refresh failed (%d)", Arrays.copyOf(args, args.length));
                log(messageText);
            } else {
                log("Auth failed - Refresh failed (error)");
            }
            if (oespException != null) {
                LogFacade.warn(oespException.getDetails());
            }
            String report = oespException != null ? oespException.buildReport() : null;
            if (report != null) {
                HeaderInterceptor.addHeader(originalRequest, report);
            }
            LogFacade.error(e);
            return null;
        }
    }

    public final String loginWithPassword(String username, Request originalRequest) {
        // The password is the value stored under getLocale; when it is null no login is attempted.
        String password = this.settings.getLocale();
        if (password == null) {
            log("Auth failed - No password");
            return null;
        }
        SessionManager client = this.loginClientProvider.get();
        client.clearSession();
        try {
            WebSession session = client.login(new Credentials(username, password, null, null, 8, null), true);
            this.settings.setProfile(session);
            HeaderInterceptor.addHeader(originalRequest, "Refreshed using username/password");
            this.cachedToken = this.settings.getProfileName();
            return this.cachedToken;
        } catch (Throwable e) {
            Throwable errorException = ResponseUtils.unwrapError(e);
            ApiException oespException = (ApiException) (!(errorException instanceof ApiException)? null : errorException);
            Response response = oespException != null ? oespException.getResponse() : null;
            Integer statusCode = response != null ? Integer.valueOf(response.code()) : null;
            if (oespException != null) {
                LogFacade.warn(oespException.getDetails());
            }
            if (statusCode != null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                Object[] args = {statusCode};
                String messageText = String.format("Auth failed - Login failed (%d)", Arrays.copyOf(args, args.length));
                log(messageText);
                // credentials were rejected
                if (statusCode.intValue() == 403 || statusCode.intValue() == 401 || statusCode.intValue() == 400) {
                    // Only these three statuses flag the settings and call notifySessionExpired; a
                    // 500 or a non-HTTP error just logs and returns null.
                    this.settings.setEnabled(true);
                    client.notifySessionExpired(this.deviceInfo);
                }
            } else {
                log("Auth failed - Login failed (error)");
            }
            String report = oespException != null ? oespException.buildReport() : null;
            if (report != null) {
                HeaderInterceptor.addHeader(originalRequest, report);
            }
            LogFacade.error(e);
            return null;
        }
    }

    @Override // app.auth.session.TokenProvider
    public Request authenticateService(Request originalRequest) {
        // Serializes service re-authentication across threads; a second thread waits here and then
        // runs its own customer fetch.
        synchronized (this.serviceLock) {
            // guards against re-entering while the customer is being fetched
            if (this.authenticatingService) {
                log("Auth failed - Micro service loop");
                return null;
            }
            this.authenticatingService = true;
            HeaderInterceptor.addHeader(originalRequest, "Authenticating for uService required");
            try {
                try {
                    this.loginClientProvider.get().clearSession();
                    // A failure here returns null and the finally block clears the flag, so the
                    // interceptor hands back the original 401 or 403 response.
                    this.microServiceProvider.get().fetchCustomer();
                    HeaderInterceptor.addHeader(originalRequest, "Authenticating uService finished");
                } catch (Throwable e) {
                    Throwable errorException = ResponseUtils.unwrapError(e);
                    ApiException oespException = (ApiException) (!(errorException instanceof ApiException)? null : errorException);
                    Response response = oespException != null ? oespException.getResponse() : null;
                    Integer statusCode = response != null ? Integer.valueOf(response.code()) : null;
                    if (statusCode != null) {
                        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                        Object[] args = {statusCode};
                        String messageText = String.format("Auth failed - Customer error (%d)", Arrays.copyOf(args, args.length));
                        log(messageText);
                    } else {
                        log("Auth failed - Customer error (error)");
                    }
                    String report = oespException != null ? oespException.buildReport() : null;
                    if (report != null) {
                        HeaderInterceptor.addHeader(originalRequest, report);
                    }
                    LogFacade.error(e);
                    return null;
                }
                // After the customer fetch a cached token is reused as is; with none, authenticate
                // runs the full refresh or password login, taking tokenLock while serviceLock is
                // still held.
                String token = this.cachedToken;
                if (token == null) {
                    return authenticate(originalRequest);
                }
                Request.Builder builder = originalRequest.newBuilder();
                builder.removeHeader("X-OESP-Token");
                builder.addHeader("X-OESP-Token", token);
                Request retried = builder.build();
                this.authenticatingService = false;
                return retried;
            } finally {
                // Clears the flag on every exit, including the exception path and the return
                // through authenticate.
                this.authenticatingService = false;
            }
        }
    }

    public final void log(String text) {
        LogFacade.debug(text);
    }
}
