/*
 * Adapts a one-argument Kotlin function call into a method call on one specific player fragment.
 * Code that only accepts a Function1 can use it to deliver a MediaItem to that fragment.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import app.image.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Callable reference bound to a VodPlayerFragment. A loaded MediaItem is forwarded to
 * VodPlayerFragment.loadMediaItem for that fragment.
 */
public final class OnMediaItemLoadedRef extends FunctionReference implements Function1 {
    /**
     * The arity 1 given to super matches invoke's single parameter. The fragment becomes the
     * receiver that onMediaItemLoaded casts back.
     */
    public OnMediaItemLoadedRef(VodPlayerFragment vodPlayerFragment) {
        super(1, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onMediaItemLoaded";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onMediaItemLoaded(Lcom/ralrevex/horizongo/core/model/mediaitem/MediaItem;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a MediaItem fails here with ClassCastException. Unit is returned
        // because the wrapped fragment method is void.
        onMediaItemLoaded((MediaItem) p1);
        return Unit.INSTANCE;
    }

    public final void onMediaItemLoaded(MediaItem mediaItem) {
        ((VodPlayerFragment) this.receiver).loadMediaItem(mediaItem);
    }
}
