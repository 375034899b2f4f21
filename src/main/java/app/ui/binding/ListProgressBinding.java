/*
 * Abstract data-binding base for a list screen that shows a CustomProgressBar and a
 * NavigatableRecyclerView inside a HorizonFrameLayout. Subclasses keep a RecordingsViewModel and a
 * compact flag in the two fields and apply them through the abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.recording.RecordingsViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public abstract class ListProgressBinding extends ViewDataBinding {

    @NonNull
    public final CustomProgressBar progressBar;

    @NonNull
    public final NavigatableRecyclerView recyclerView;

    @NonNull
    public final HorizonFrameLayout frameLayout;

    public boolean mIsCompact;

    public RecordingsViewModel mViewModel;

    /**
     * bindingIndex is passed to ViewDataBinding untouched; RecordingsListBinding passes 3, one
     * slot for each observable it registers.
     */
    public ListProgressBinding(final Object bindingComponent, final View root, final int bindingIndex,
        final CustomProgressBar progressBar, final NavigatableRecyclerView recyclerView, final HorizonFrameLayout frameLayout) {
        super(bindingComponent, root, bindingIndex);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModel(@Nullable final RecordingsViewModel viewModel);

    public abstract void setCompact(final boolean isCompact);

}
