/*
 * Two-argument function that binds a bookmark to a detail view model under the page fragment's
 * view lifecycle and returns Unit.
 */
package app.home.live;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BindItemAction extends Lambda implements Function2 {
    public final PageFragment fragment;

    @Override
    public Object invoke(Object detailViewModel, Object bookmark) {
        // The casts are unchecked, so arguments of other types throw ClassCastException.
        this.bindItem((DetailViewModel) detailViewModel, (Bookmark) bookmark);
        return Unit.INSTANCE;
    }

    public final void bindItem(DetailViewModel detailViewModel, Bookmark bookmark) {
        // getViewLifecycleOwner throws if the fragment's view does not exist yet.
        detailViewModel.bindItem(fragment.getViewLifecycleOwner(), bookmark);
    }

    public BindItemAction(PageFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
