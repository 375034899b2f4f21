/*
 * Immutable holder for four image URL strings: main, thumbnail, poster and backdrop. Each is
 * exposed both as a public final field and through a getter. Nothing is checked, so any of them
 * may be null.
 */
package app.model.recording;

public final class ImageUrls {
    public final String url;
    public final String thumbnailUrl;
    public final String posterUrl;
    public final String backdropUrl;

    public ImageUrls(String url, String thumbnailUrl, String posterUrl, String width, String backdropUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.posterUrl = posterUrl;
        this.backdropUrl = backdropUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final String getBackdropUrl() {
        return backdropUrl;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final String getPosterUrl() {
        return posterUrl;
    }
}
