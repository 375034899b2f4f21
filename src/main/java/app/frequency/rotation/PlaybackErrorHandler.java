/*
 * Error callback for a channel detail block. On any Throwable it clears the remaining label and
 * sets the loading flag to false, without looking at the error.
 */
package app.frequency.rotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackErrorHandler extends Lambda implements Function1 {
    public final DetailViewModel $this_updateChannelBlock;

    public PlaybackErrorHandler(DetailViewModel detailViewModel) {
        super(1);
        this.$this_updateChannelBlock = detailViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onPlaybackError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onPlaybackError(Throwable error) {
        // Clearing both fields means no station title or playable state is left over from an
        // earlier successful update.
        this.$this_updateChannelBlock.getRemainingLabel().set((String) null);
        this.$this_updateChannelBlock.getLoading().set(false);
    }
}
