package app.livetv.card;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the card's start time as dirty with bit 16.
 */
public final class StartTimeChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public StartTimeChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    /**
     * The new calendar and property are ignored; only the dirty bit is recorded.
     */
    public final void onStartTimeChanged(Calendar calendar, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 16);
    }

    @Override
    public Object invoke(Object calendar, Object property) {
        onStartTimeChanged((Calendar) calendar, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
