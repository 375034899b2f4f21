package app.home.rows2;

import app.frequency.rotation.DetailViewModel;
import app.bookmark.Bookmark;

import i.x;
import i.f.a.b_2;
import i.f.b.l_2;

/**
 * Callback given to ContinueWatchingView.bind. It adds the holder's DetailViewModel to the
 * bookmark before calling the adapter's onItemAction.
 */
public final class ItemSelectLambda extends l_2 implements b_2 {
    public final ContinueWatchingAdapter this$0;
    public final DetailViewModel viewModel;

    public ItemSelectLambda(ContinueWatchingAdapter continueWatchingAdapter, DetailViewModel detailViewModel) {
        super(1);
        this.this$0 = continueWatchingAdapter;
        this.viewModel = detailViewModel;
    }

    public final void select(Bookmark bookmark) {
        this.this$0.onItemAction.invoke(this.viewModel, bookmark);
    }

    @Override
    public Object invoke(Object obj) {
        select((Bookmark) obj);
        // The callback's result is always x.a, so callers get no value from it.
        return x.a;
    }
}
