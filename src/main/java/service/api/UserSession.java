/*
 * Interface over the current user's session: it reads locale, device, profile, user and country
 * values, holds a settable token and license credentials, and reloads, refreshes or clears the
 * session.
 */
package service.api;

import app.account.model.Credentials;
import app.account.model.WebSession;

public interface UserSession {
	String getLocale();

	String getSessionToken();

	void setSessionToken(String sessionToken);

	String getDeviceId();

	String getProfileName();

	String getUserId();

	String getCountry();

	void setProfile(WebSession session);

	Credentials getLicense();

	void setLicense(Credentials credentials);

	void reloadProfile();

	void refreshSession();

	void clearSession();

	void setRegion(String region);

	void setEnabled(boolean enabled);
}
