/*
 * Holds proxy settings as an immutable endpoint, optional auth token and flag.
 */
package com.amazon.android.webkit;

public class ProxyInfo {

    public final String endpoint;
    public final String authToken;
    public final boolean amazonProxy;

    public ProxyInfo(String endpoint, String authToken, boolean amazonProxy) {
        // Only endpoint is required: a null endpoint throws IllegalArgumentException, while a null
        // authToken is accepted.
        if (endpoint == null) {
            throw new IllegalArgumentException("endpoint can't be null");
        }
        this.endpoint = endpoint;
        this.authToken = authToken;
        this.amazonProxy = amazonProxy;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public boolean isAmazonProxy() {
        return amazonProxy;
    }
}
