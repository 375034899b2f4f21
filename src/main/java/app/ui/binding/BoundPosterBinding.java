/*
 * Abstract data-binding base that keeps a PosterView plus a plain highlighted flag and
 * PosterViewModel; subclasses must mark dirty bits and request rebinds when these change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.channels.list.PosterViewModel;
import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public abstract class BoundPosterBinding extends ViewDataBinding {
    public boolean highlighted;
    public PosterViewModel model;

    @NonNull
    public final PosterView poster;

    public BoundPosterBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount,
        @NonNull
            PosterView poster) {
        super(dataBindingComponent, view, localFieldCount);
        this.poster = poster;
    }
}
