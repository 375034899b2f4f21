/*
 * Binds one FrequencyVideo and a highlighted flag onto a layout whose root is a
 * FrequencyVideoView. Setters record bit 1 for the video and bit 2 for the highlight, then request
 * a rebind; invalidateAll sets bit 4. executeBindings takes and clears the bits and pushes only
 * the changed values to the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.frequency.model.FrequencyVideo;

import com.ralrevex.horizongo.core.view.component.frequency.FrequencyVideoView;

public class FrequencyVideoBinding extends FrequencyBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the single bindings slot holds the root view.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final FrequencyVideoView videoView;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;

    public FrequencyVideoBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(final int variableIds, final Object variable) {
        if (BindingIds.item == variableIds) {
            setViewModel((FrequencyVideo) variable);
        } else if (BindingIds.selected == variableIds) {
            // Bound under selected although the setter is setHighlighted; a null value
            // throws NullPointerException when unboxed.
            setHighlighted((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        final FrequencyVideo viewModel;
        final boolean highlighted;

        synchronized (this) {
            // Reads and clears the flags together under the lock, so a setter that races with
            // binding keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        highlighted = this.highlighted;

        // Mask 6 is highlight or full refresh, and mask 5 is video or full refresh; for example,
        // setHighlighted alone leaves the flags at 2, so setViewModel is not called again.
        if ((dirtyFlags & 6L) != 0) {
            videoView.setHighlightState(highlighted);
        }

        if ((dirtyFlags & 5L) != 0) {
            videoView.setViewModel(viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public FrequencyVideoBinding(final DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.videoView = (FrequencyVideoView) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.videoView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setViewModel(final FrequencyVideo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
