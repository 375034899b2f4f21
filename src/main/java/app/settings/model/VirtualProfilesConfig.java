/*
 * Adds an optional virtual profiles flag to Link and passes the URL to Link's constructor. The
 * flag is null when the JSON lacks it or holds null.
 */
package app.settings.model;

public final class VirtualProfilesConfig extends Link {

    public final Boolean virtualProfilesEnabled;

    public VirtualProfilesConfig(final String URL, final Boolean virtualProfilesEnabled) {
        super(URL);
        this.virtualProfilesEnabled = virtualProfilesEnabled;
    }

    public final Boolean getVirtualProfilesEnabled() {
        return this.virtualProfilesEnabled;
    }
}
