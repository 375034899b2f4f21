package app.language.ui;

/**
 * What BasePlayerFragment.playVideo needs to start one stream: the content locator that the
 * license manager loads, the stream URL, and the optional DRM token and license data. The last
 * flag is the setting that turns on the multi-period DASH fix.
 */
public final class PlaybackParams {
    public final String contentLocator;
    public final String streamingUrl;
    public final String drmToken;
    public final String licenseData;
    public final boolean fixMultiPeriodDash;

    public PlaybackParams(String contentLocator, String streamingUrl, String drmToken, String licenseData, boolean fixMultiPeriodDash) {
        this.contentLocator = contentLocator;
        this.streamingUrl = streamingUrl;
        this.drmToken = drmToken;
        this.licenseData = licenseData;
        this.fixMultiPeriodDash = fixMultiPeriodDash;
    }

    public final String getContentLocator() {
        return this.contentLocator;
    }

    public final String getStreamingUrl() {
        return this.streamingUrl;
    }

    public final String getDrmToken() {
        return this.drmToken;
    }

    public final String getLicenseData() {
        return this.licenseData;
    }

    public final boolean getFixMultiPeriodDash() {
        return this.fixMultiPeriodDash;
    }
}
