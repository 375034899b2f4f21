/*
 * Kotlin one-argument function that finishes a next-episode lookup: it holds an owner item, a
 * child list, a label and an order number captured beforehand, and when the detail media arrives
 * it wraps all five into a MediaNextEpisodeInfo and returns it through ObservableFuture.of.
 */
package app.content.mapping;

import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;
import app.media.detail.DetailMedia;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemResultBuilder extends Lambda<ObservableFuture<MediaNextEpisodeInfo>> implements Function1<DetailMedia, ObservableFuture<MediaNextEpisodeInfo>> {

    public final MediaItem owner;
    /**
     * Raw list, handed straight to MediaNextEpisodeInfo without checks.
     */
    public final List children;
    public final String label;
    public final int order;

    public ItemResultBuilder(MediaItem owner, List children, String label, int order) {
        super(1);
        this.owner = owner;
        this.children = children;
        this.label = label;
        this.order = order;
    }

    @Override
    public final ObservableFuture<MediaNextEpisodeInfo> invoke(DetailMedia detailMedia) {
        return ObservableFuture.Companion.of(new MediaNextEpisodeInfo(this.owner, this.children, this.label, this.order, detailMedia));
    }
}
