/*
 * Abstract binding for a home poster layout; it only exposes its single PosterView and declares no
 * variables or bind logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

public abstract class HomePosterBinding extends ViewDataBinding {

    public final PosterView posterView;

    public HomePosterBinding(final Object component, final View view, final int i, final PosterView posterView) {
        super(component, view, i);
        this.posterView = posterView;
    }
}
