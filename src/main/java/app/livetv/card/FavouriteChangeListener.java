package app.livetv.card;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the favourite state as dirty with bit 512.
 */
public final class FavouriteChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public FavouriteChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    public final void onFavouriteChanged(boolean value, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 512);
    }

    @Override
    public Object invoke(Object value, Object property) {
        // Unboxing throws NullPointerException if a null Boolean arrives.
        onFavouriteChanged((Boolean) value, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
