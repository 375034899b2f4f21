/*
 * Abstract data binding base that passes the root view and the count of local observable fields to
 * ViewDataBinding and keeps one non-null PosterView reference for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public abstract class BasePosterBinding extends ViewDataBinding {


    @NonNull public final PosterView poster;

    public BasePosterBinding(Object bindingComponent, View root, int localFieldCount, final PosterView poster) {
        super(bindingComponent, root, localFieldCount);
        this.poster = poster;
    }
}
