/*
 * Immutable row for the search series list, holding a kind code, a display title and either a
 * channel or a video.
 */
package app.catalog.search;

import app.frequency.model.FrequencyChannel;
import app.frequency.model.FrequencyVideo;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchResultItem {
    /**
     * In ChannelsLoadedHandler, 1 marks a channel row and 0 marks a video row.
     */
    public final int kind;
    public final String title;
    /**
     * Set for channel rows; null in the video rows built by ChannelsLoadedHandler.
     */
    public final FrequencyChannel channel;
    /**
     * The video for video rows; null in channel rows.
     */
    public final FrequencyVideo program;

    static {
        new Companion(null);
    }

    public SearchResultItem(int kind, String title, FrequencyChannel channel, FrequencyVideo program) {
        super();
        this.kind = kind;
        this.title = title;
        this.channel = channel;
        this.program = program;
    }

    public final FrequencyChannel getChannel() {
        return this.channel;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getKind() {
        return this.kind;
    }

    public final FrequencyVideo getProgram() {
        return this.program;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
