/*
 * Declares the view references and the progress-state variable shared by generated bindings of a
 * layout with title and subtitle texts, two video progress indicators, a recycler list and a
 * progress bar. The subclass that implements setProgress fills in the binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.epg.channels.actions.ListPresenterState;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class ProgramProgressBinding extends ViewDataBinding {
    public final TextView titleView;
    public final VideoProgressIndicator progressIndicator;
    public final TextView subtitleView;
    public final VideoProgressIndicator subProgressIndicator;
    public final HorizonRelativeLayout rootLayout;
    public final NavigatableRecyclerView recyclerView;
    public final CustomProgressBar progressBar;

    /**
     * Holds the state passed to setProgress so that a subclass's binding pass can read it.
     */
    public ListPresenterState progressItem;

    /**
     * The view references arrive already resolved from the subclass constructor. The int is the
     * observable slot count handed to ViewDataBinding.
     */
    public ProgramProgressBinding(final Object o, final View view, final int n, final TextView titleView, final VideoProgressIndicator progressIndicator, final TextView subtitleView, final VideoProgressIndicator subProgressIndicator, final HorizonRelativeLayout rootLayout, final NavigatableRecyclerView recyclerView, final CustomProgressBar progressBar) {
        super(o, view, n);
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.subtitleView = subtitleView;
        this.subProgressIndicator = subProgressIndicator;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    /**
     * Subclasses store the state and schedule a rebind.
     */
    public abstract void setProgress(final ListPresenterState listPresenterState);
}
