/*
 * Adds a lock icon to the search poster's image frame when invoked and returns it, after calling
 * setLockHidden(true) on the poster.
 */
package app.ui.poster;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base2.Drawables;

import com.ralrevex.horizongo.core.view.component.poster.SearchPosterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchPosterLockIconFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final Context context;
    public final SearchPosterView poster;

    public SearchPosterLockIconFactory(SearchPosterView searchPosterView, Context context) {
        super(0);
        this.poster = searchPosterView;
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        // This runs on every call, before the icon is built, so the poster's state is already
        // updated if a later step throws.
        this.poster.setLockHidden(true);
        ImageView lockIcon = new ImageView(this.context);
        lockIcon.setImageResource(Drawables.ic_lock);
        // Centered at its drawable's size; repeated calls stack additional lock icons.
        this.poster.getImageFrame().addView(lockIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The icon is returned so the caller can keep a reference and change it later.
        return lockIcon;
    }
}
