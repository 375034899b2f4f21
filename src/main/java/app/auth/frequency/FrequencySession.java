/*
 * Contract for the auth session state: tokens, device id, saving a registration and clearing.
 */
package app.auth.frequency;

public interface FrequencySession {

    public String getAccessToken();

    public String getDeviceId();

    public String getRefreshToken();

    public void saveSession(app.frequency.model.FrequencySession registration);

    public void clearSession();

    public void clearRefreshToken();
}
