package app.feed.screens;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemBinder extends Lambda implements Function2 {
    public final FeedLayoutFragment $receiver;

    public final void bindContent(DetailViewModel detailViewModel, Bookmark bookmark) {
        // The arguments are cast without checks in invoke. Passing other types throws
        // ClassCastException before binding.
        detailViewModel.bind(this.$receiver.getLifecycleOwner(), bookmark);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        bindContent((DetailViewModel) obj, (Bookmark) obj2);
        return Unit.INSTANCE;
    }

    public ItemBinder(FeedLayoutFragment feedLayoutFragment) {
        super(2);
        $receiver = feedLayoutFragment;
    }
}
