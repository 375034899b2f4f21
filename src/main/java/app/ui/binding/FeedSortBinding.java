/*
 * Binds a sort label layout. A text variable is written to the title view, and on a full refresh a
 * string resource is applied to the detail view through ViewStyler. No fields are observed, so
 * only setText and invalidateAll lead to rebinds.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class FeedSortBinding extends TitleTextBinding{

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final HorizonRelativeLayout sortLabel;
    /**
     * Bits used: 0x1 when text is set and 0x2 for a full invalidate. The field starts at -1 until
     * invalidateAll in the constructor replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The view with id feed_grid_sort has no binding tag and is found by id into slot 3.
        viewIds.put(ResourceIds.feed_grid_sort, 3);
    }

    public FeedSortBinding(DataBindingComponent bindingComponent, View view) {
        // Uses four slots, with the root layout in slot 0 and no included layouts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewIds));
    }

    public FeedSortBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local observables are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.detailView.setTag(null);
        this.sortLabel = (HorizonRelativeLayout) bindings[0];
        this.sortLabel.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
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
        boolean variableSet = true;
        if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(CharSequence text) {
        this.mText = text;
        synchronized (this) {
            // Bit 0x1 only triggers the title write under mask 3 and leaves the detail view alone.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence text = this.mText;
        // Mask 3 writes the title on a text change or a full refresh; a null text is passed
        // through TextViewBindingAdapter as well.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        // The resource does not depend on text, so it is applied only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 2) != 0) {

            ViewStyler.setText(this.detailView, this.detailView.getResources()
                    .getString(R.string.font_light));
        }
    }
}
