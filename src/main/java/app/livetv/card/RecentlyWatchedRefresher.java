package app.livetv.card;

import app.image.ImageUrl;
import app.image2.ImageLoader;
import app.net.response.ViewUtils;

import com.ralrevex.horizongo.core.view.component.livetv.RecentlyWatchedView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecentlyWatchedRefresher extends Lambda implements Function0 {
    public final RecentlyWatchedView recentlyWatchedView;

    public RecentlyWatchedRefresher(RecentlyWatchedView recentlyWatchedView) {
        super(0);
        this.recentlyWatchedView = recentlyWatchedView;
    }

    /**
     * Reloads first so the image shown reflects the reloaded view model.
     */
    public final void refreshRecentlyWatched() {
        WatchingViewModel watchingViewModel = RecentlyWatchedView.getViewModel(this.recentlyWatchedView);
        if (watchingViewModel != null) {
            watchingViewModel.reload();
        }
        // Read again rather than reusing the earlier reference, so the image comes from whatever
        // view model the view holds after reload.
        watchingViewModel = RecentlyWatchedView.getViewModel(this.recentlyWatchedView);
        if (watchingViewModel != null) {
            ImageUrl image = watchingViewModel.getProgramGroup();
            // With no image, the title and picture are left unchanged.
            if (image != null) {
                RecentlyWatchedView.getTitleField(this.recentlyWatchedView).a(ViewUtils.formatViewSize(RecentlyWatchedView.getBinding(this.recentlyWatchedView).config, image, 0, 2, null));
                ImageLoader.loadNoCache(RecentlyWatchedView.getBinding(this.recentlyWatchedView).config, image, -1);
            }
        }
    }

    @Override
    public Object invoke() {
        refreshRecentlyWatched();
        return Unit.INSTANCE;
    }
}
