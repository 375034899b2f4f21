/*
 * Stateless function that turns a DetailMedia into a media group and wraps it in an
 * ObservableFuture through just, for steps that expect a future.
 */
package app.vod.player;

import app.media.detail.DetailMedia;
import app.media.detail.DetailMediaGroup;
import app.observable.ObservableFuture;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WrapItemFactory extends Lambda<ObservableFuture<DetailMediaGroup>> implements Function1<DetailMedia, ObservableFuture<DetailMediaGroup>> {
    public static final WrapItemFactory INSTANCE = new WrapItemFactory();

    public WrapItemFactory() {
        super(1);
    }

    @Override
    public final ObservableFuture<DetailMediaGroup> invoke(DetailMedia seasonDetail) {
        // The group is built here, at call time, before it is wrapped.
        return ObservableFuture.Companion.just(DetailMediaGroup.COMPANION.createMediaGroup(seasonDetail));
    }
}
