package app.livetv.card;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the card's flag as dirty with bit 32.
 */
public final class FlagChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public FlagChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    public final void onFlagChanged(boolean value, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 32);
    }

    @Override
    public Object invoke(Object value, Object property) {
        // Unboxing throws NullPointerException if a null Boolean arrives.
        onFlagChanged((Boolean) value, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
