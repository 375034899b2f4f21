package app.auth.frequency;

import app.tv.mobile.core.model.frequency.FrequencyRegistration;

/**
 * Holds the access token, device id and refresh token used to authenticate Frequency requests.
 */
public interface FrequencySession {

    public String getAccessToken();

    public String getDeviceId();

    public String getRefreshToken();

    public void saveSession(FrequencyRegistration registration);

    public void clearSession();

    public void clearRefreshToken();
}
