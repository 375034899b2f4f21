/*
 * Contract AuthInterceptor uses to get the current token and build retry requests.
 */
package app.auth.session;

import okhttp3.Request;

public interface TokenProvider {
    Request authenticate(Request request);

    Request authenticateService(Request request);

    String getToken();
}
