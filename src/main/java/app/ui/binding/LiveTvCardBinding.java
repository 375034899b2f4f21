/*
 * Binds a layout whose root is a LiveTvCardView and which has no variables or observed fields, so
 * each pass only clears the dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

public class LiveTvCardBinding extends LiveTvCardBaseBinding {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1L;

    public LiveTvCardBinding(DataBindingComponent bindingComponent, View view) {
        // Uses a single slot, holding the card view as the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includes, viewIds));
    }

    public LiveTvCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (LiveTvCardView) bindings[0]);
        this.cardView.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit, 0x1, marks a pending pass, and executeBindings writes no views.
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id reports true, although no value is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits under the lock makes hasPendingBindings return false again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
