/*
 * Adapts a two-argument Kotlin function call into binding one Bookmark on a DetailViewModel,
 * passing along the EditBookmarksActivity captured at construction. invoke casts both untyped
 * arguments, so a wrong type throws ClassCastException, and then returns Unit.
 */
package app.bookmarks.edit;

import app.bookmark.Bookmark;
import app.frequency.rotation.DetailViewModel;

import com.ralrevex.horizongo.core.activity.edit.bookmarks.EditBookmarksActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class EditBookmarksHandler extends Lambda implements Function2 {
    public final EditBookmarksActivity activity;

    public final void apply(final DetailViewModel viewModel, final Bookmark item) {
        // The activity is the lifecycle owner each binding follows.
        viewModel.bindItem(this.activity, item);
    }
    
    public EditBookmarksHandler(final EditBookmarksActivity activity) {
        // The arity of 2 given to Lambda matches the Function2 interface.
        super(2);
        this.activity = activity;
    }
    
    @Override
    public Object invoke(final Object viewModel, final Object item) {
        this.apply((DetailViewModel) viewModel, (Bookmark) item);
        return Unit.INSTANCE;
    }
}
