package app.country;

import app.prefs2.PrefsReader;
import app.settings.model.AppCountry;

/**
 * Keeps the country the user picked. It lives in the preferences under "country", the key the
 * login and language screens read directly, and its code under "countryCode", which the settings
 * and channel requests read.
 */
public final class CountryManager {

    public final PrefsReader preferences;

    public CountryManager(PrefsReader preferences) {
        this.preferences = preferences;
    }

    /**
     * Null until a country has been picked.
     */
    public final AppCountry getCountry() {
        return preferences.get("country", AppCountry.class);
    }

    public final void setCountry(AppCountry country) {
        PrefsReader.Editor editor = preferences.edit();
        editor.put("country", country, AppCountry.class);
        editor.putString("countryCode", country.getCode());
        editor.commit();
    }

    /**
     * Forgets the picked country, so the splash screen asks for one again.
     */
    public final void clear() {
        PrefsReader.Editor editor = preferences.edit();
        editor.remove("country");
        editor.remove("countryCode");
        editor.commit();
    }
}
