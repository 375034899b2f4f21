/*
 * Binds a layout of a title and a subtitle in a container; it has no variables and no observables.
 * The only dirty bit is 0x1, set by invalidateAll, so the one binding pass applies the light font
 * to both texts.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.image2.ViewStyler;

public class TextPairBinding extends PlainBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public TextPairBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three views are mapped with no includes or id-only views, and they are read from array
        // slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, TextPairBinding.sIncludes, TextPairBinding.sViewsWithIds));
    }

    public TextPairBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.container = (LinearLayout) array[0]).setTag(null);
        (this.titleView = (TextView) array[1]).setTag(null);
        (this.subtitleView = (TextView) array[2]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fonts are applied once, after construction or after a later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
        }
    }
}
