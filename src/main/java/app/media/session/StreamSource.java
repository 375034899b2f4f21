/*
 * Immutable holder for a stream's URL, thumbnail service URL, content locator and DRM scheme; it
 * is also the base of StreamConfig.
 */
package app.media.session;

public class StreamSource {

    public final String contentLocator;
    public final String drmScheme;
    public final String thumbnailServiceUrl;
    public final String url;

    // The protection key is accepted but not kept
    public StreamSource(String url, String thumbnailServiceUrl, String protectionKey, String contentLocator, String drmScheme) {
        // No field is checked for null here. Both JSON adapters refuse a missing url before
        // constructing, while the other three may be null.
        this.url = url;
        this.thumbnailServiceUrl = thumbnailServiceUrl;
        this.contentLocator = contentLocator;
        this.drmScheme = drmScheme;
    }

    public final String getContentLocator() {
        return this.contentLocator;
    }

    public final String getDrmScheme() {
        return this.drmScheme;
    }

    public final String getThumbnailServiceUrl() {
        return this.thumbnailServiceUrl;
    }

    public final String getUrl() {
        return this.url;
    }
}
