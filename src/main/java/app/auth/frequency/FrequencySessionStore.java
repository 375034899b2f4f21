/*
 * Keeps the access token, refresh token and device id both in memory and in PrefsReader storage.
 * The constructor loads the three persisted values and publishes the access token and device id to
 * TokenHolder. saveSession and clearSession update storage, fields and TokenHolder together under
 * one lock, so the getters here never see a half-written session. clearRefreshToken changes memory
 * only.
 */
package app.auth.frequency;

import app.shared.session.token.TokenHolder;
import app.prefs2.PrefsReader;
import app.prefs2.PrefsReader.Editor;
import app.frequency.model.FrequencyToken;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrequencySessionStore implements FrequencySession {

    private static final String KEY_ACCESS_TOKEN = "frequency_access_token";
    private static final String KEY_DEVICE_ID = "frequency_device_id";
    private static final String KEY_REFRESH_TOKEN = "frequency_refresh_token";
    public final PrefsReader preferences;
    public String refreshToken;
    public String accessToken;
    public String deviceId;

    static {
        new Companion(null);
    }

    public FrequencySessionStore(PrefsReader prefsReader) {
        this.preferences = prefsReader;
        // The fields start from storage, so a session saved by an earlier instance is restored
        // here.
        this.accessToken = this.preferences.getString(KEY_ACCESS_TOKEN);
        this.refreshToken = this.preferences.getString(KEY_REFRESH_TOKEN);
        this.deviceId = this.preferences.getString(KEY_DEVICE_ID);
        // TokenHolder gets only the access token and device id; the refresh token stays in this
        // store.
        TokenHolder.setAccessToken(this.accessToken);
        TokenHolder.setDeviceId(this.deviceId);
    }

    // All members lock on the same interned key string.
    @Override
    public String getAccessToken() {
        String accessToken;
        synchronized (KEY_ACCESS_TOKEN) {
            accessToken = this.accessToken;
        }
        return accessToken;
    }

    @Override
    public String getDeviceId() {
        String deviceId;
        synchronized (KEY_ACCESS_TOKEN) {
            deviceId = this.deviceId;
        }
        return deviceId;
    }

    @Override
    public String getRefreshToken() {
        String refreshToken;
        synchronized (KEY_ACCESS_TOKEN) {
            refreshToken = this.refreshToken;
        }
        return refreshToken;
    }

    @Override
    public void saveSession(app.frequency.model.FrequencySession frequencySession) {
        synchronized (KEY_ACCESS_TOKEN) {
            // frequencySession and its token must be non-null. A null token throws inside the edit
            // before commit, which leaves the fields and TokenHolder unchanged.
            FrequencyToken token = frequencySession.getToken();
            Editor edit = this.preferences.edit();
            edit.putString(KEY_DEVICE_ID, frequencySession.getDeviceId());
            edit.putString(KEY_ACCESS_TOKEN, token.getTokenAccess());
            edit.putString(KEY_REFRESH_TOKEN, token.getTokenRefresh());
            // Storage is committed before the fields change, so the in-memory copy is only updated
            // after commit has been called.
            edit.commit();
            this.accessToken = token.getTokenAccess();
            this.refreshToken = token.getTokenRefresh();
            this.deviceId = frequencySession.getDeviceId();
            TokenHolder.setAccessToken(this.accessToken);
            TokenHolder.setDeviceId(this.deviceId);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void clearSession() {
        synchronized (KEY_ACCESS_TOKEN) {
            // The persisted keys, the fields and TokenHolder are all cleared.
            Editor edit = this.preferences.edit();
            edit.remove(KEY_DEVICE_ID);
            edit.remove(KEY_ACCESS_TOKEN);
            edit.remove(KEY_REFRESH_TOKEN);
            edit.commit();
            this.accessToken = null;
            this.refreshToken = null;
            this.deviceId = null;
            TokenHolder.setAccessToken(null);
            TokenHolder.setDeviceId(null);
        }
    }

    @Override
    public void clearRefreshToken() {
        synchronized (KEY_ACCESS_TOKEN) {
            // Only the field is cleared. The persisted refresh token remains, so a store
            // constructed later from the same preferences reads it back, and TokenHolder is not
            // touched.
            this.refreshToken = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
