package app.livetv.card;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the card's subtitle as dirty with bit 128.
 */
public final class SubtitleChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public SubtitleChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    /**
     * The new value and property are ignored; only the dirty bit is recorded.
     */
    public final void onSubtitleChanged(String value, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 128);
    }

    @Override
    public Object invoke(Object value, Object property) {
        onSubtitleChanged((String) value, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
