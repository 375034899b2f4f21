package app.livetv.card;

import app.image.ImageUrl;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the card's program as dirty with bit 1.
 */
public final class ProgramChangeListener extends Lambda implements Function2 {
    public final LiveTvCardView cardView;

    public ProgramChangeListener(LiveTvCardView cardView) {
        super(2);
        this.cardView = cardView;
    }

    /**
     * The new value and property are ignored; only the dirty bit is recorded.
     */
    public final void onProgramChanged(ImageUrl value, androidx.databinding.Observable.OnPropertyChangedCallback property) {
        LiveTvCardView cardView = this.cardView;
        int pendingFlags = LiveTvCardView.getPendingFlags(cardView);
        LiveTvCardView.ensureAttached();
        // OR keeps bits set by other listeners until they are cleared elsewhere.
        LiveTvCardView.setPendingFlags(cardView, pendingFlags | 1);
    }

    @Override
    public Object invoke(Object value, Object property) {
        onProgramChanged((ImageUrl) value, (androidx.databinding.Observable.OnPropertyChangedCallback) property);
        return Unit.INSTANCE;
    }
}
