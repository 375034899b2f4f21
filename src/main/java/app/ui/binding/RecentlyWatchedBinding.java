/*
 * Declares the recently-watched view, an image, and the variables a generated binding of a
 * recently-watched card reads. The setters are abstract, so a subclass records the values and
 * schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.livetv.card.WatchingViewModel;

import com.ralrevex.horizongo.core.view.component.livetv.RecentlyWatchedView;

public abstract class RecentlyWatchedBinding extends ViewDataBinding {
    public final RecentlyWatchedView recentlyWatchedView;
    public final ImageView imageView;
    /**
     * Fields for a subclass to fill through setProgramState and setWatched before its binding pass
     * reads them.
     */
    public WatchingViewModel item;
    public boolean watched;

    public RecentlyWatchedBinding(final Object o, final View view, final int n, final RecentlyWatchedView recentlyWatchedView, final ImageView imageView) {
        super(o, view, n);
        this.recentlyWatchedView = recentlyWatchedView;
        this.imageView = imageView;
    }

    public abstract void setProgramState(final WatchingViewModel p0);

    public abstract void setWatched(final boolean p0);
}
