package app.shared.session.token;

/**
 * Process-wide copy of the Frequency access token and device id. FrequencySessionStore sets both
 * whenever it loads or saves a session.
 */
public final class TokenHolder {
    private static volatile String accessToken;
    private static volatile String deviceId;

    private TokenHolder() {
    }

    public static void setAccessToken(String token) {
        accessToken = token;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }
}
