/*
 * A stream source extended with trick-play control strings and pre- and post-padding times,
 * constructed by StreamConfigJsonAdapter once every required field is present.
 */
package app.media.session;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StreamConfig extends StreamSource {

    public final long postPaddingTime;
    public final long prePaddingTime;
    public final String[] trickPlayControl;

    static {
        new ConstructorMarker(null);
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StreamConfig(String[] trickPlayControl, long prePaddingTime, long postPaddingTime, String url, String thumbnailServiceUrl, String protectionKey, String contentLocator, String drmScheme) {
        super(url, thumbnailServiceUrl, protectionKey, contentLocator, drmScheme);
        // The array is stored as passed, and getTrickPlayControl returns that same array, so
        // changes made through either reference show in the other.
        this.trickPlayControl = trickPlayControl;
        this.prePaddingTime = prePaddingTime;
        this.postPaddingTime = postPaddingTime;
    }

    public final long getPostPaddingTime() {
        return this.postPaddingTime;
    }

    public final long getPrePaddingTime() {
        return this.prePaddingTime;
    }

    public final String[] getTrickPlayControl() {
        return this.trickPlayControl;
    }
}
