package app.livetv.card;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the card's end time as dirty with bit 8.
 */
public final class EndTimeChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public EndTimeChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    /**
     * The new calendar and property are ignored; only the dirty bit is recorded.
     */
    public final void onEndTimeChanged(Calendar calendar, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 8);
    }

    @Override
    public Object invoke(Object calendar, Object property) {
        onEndTimeChanged((Calendar) calendar, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
