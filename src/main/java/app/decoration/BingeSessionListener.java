/*
 * Body of the property callback that BingeDecoration uses to watch the current video. When called
 * with a non-null item, it invokes the decoration's onDismiss, then removes the given callback
 * from the current-video field of whatever content the view model holds at that moment. A null
 * item does nothing, so the callback stays attached until an item appears.
 */
package app.decoration;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.image.MediaItem;
import app.player.controller.BasePlayerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BingeSessionListener extends Lambda<Unit>
        implements Function2<MediaItem, Observable.OnPropertyChangedCallback, Unit> {
    public final BingeDecoration decoration;

    public final void onItemChanged(MediaItem mediaItem, Observable.OnPropertyChangedCallback observer) {
        if (mediaItem != null) {
            BingeDecoration.getOnDismiss(decoration).invoke();
            BasePlayerPresenter playbackItem =
                    BingeDecoration.getPlayerController(decoration).getContentLiveData().get();
            if (playbackItem != null) {
                ObservableField<MediaItem> currentVideoLive = playbackItem.getCurrentVideo();
                if (currentVideoLive != null) {
                    currentVideoLive.removeOnPropertyChangedCallback(observer);
                }
            }
        }
    }

    /**
     * Function2 entry point; returns Unit.INSTANCE as a Kotlin Unit function must.
     */
    @Override public Unit invoke(MediaItem item, Observable.OnPropertyChangedCallback observer) {
        onItemChanged(item, observer);
        return Unit.INSTANCE;
    }

    public BingeSessionListener(BingeDecoration decoration) {
        super(2);
        this.decoration = decoration;
    }
}
