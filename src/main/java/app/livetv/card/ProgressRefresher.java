package app.livetv.card;

import app.channels.view.ProgramDetailViewModel;
import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.net.response.ViewUtils;

import androidx.databinding.ObservableField;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressRefresher extends Lambda implements Function0 {
    public final LiveTvCardView cardView;

    public ProgressRefresher(LiveTvCardView cardView) {
        super(0);
        this.cardView = cardView;
    }

    /**
     * Does nothing unless the card and all its ancestors are visible.
     */
    public final void refreshCard() {
        if (this.cardView.isShown()) {
            ProgramDetailViewModel controller = LiveTvCardView.getViewModel(this.cardView);
            // Any missing link, from view model to program, silently skips the refresh.
            if (controller != null) {
                ObservableField<ImageUrl> field = controller.getPrograms();
                if (field != null) {
                    ImageUrl program = field.get();
                    if (program != null) {
                        // The title is derived from the image view and the program before the
                        // image is loaded into that same view.
                        LiveTvCardView.getTitleField(this.cardView).a(ViewUtils.formatViewSize(LiveTvCardView.getImageView(this.cardView), program, 0, 2, null));
                        ImageLoader.loadNoCache(LiveTvCardView.getImageView(this.cardView), program, -1);
                    }
                }
            }
        }
    }

    @Override
    public Object invoke() {
        refreshCard();
        return Unit.INSTANCE;
    }
}
