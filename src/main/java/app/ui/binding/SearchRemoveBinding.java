/*
 * Binds a row holding a text view and a remove button. setText stores the string, sets a dirty bit
 * and requests a rebind. executeBindings writes the string to the title view and applies the light
 * font only on a full rebind. No observables are registered, so the row changes only through
 * setText, setVariable or invalidateAll.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

public class SearchRemoveBinding extends TextImageBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    public static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    public final LinearLayout rootLayout;

    // state
    public long dirtyFlags = -1L;
    static {
        viewsWithIds = new SparseIntArray();
        // The remove button has an id and fills slot 2 (iconView); the title view is found by its
        // tag in slot 1, so only its tag and the root's are cleared.
        viewsWithIds.put(ResourceIds.button_search_remove, 2);
    }
    public SearchRemoveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public SearchRemoveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 means text was set and 0x2 a full rebind; the text step tests mask
            // 0x3 and the font step tests 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.text is accepted; any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BindingIds.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        // Example: after setText("abc") the flags are 0x1, so the text is written and the font is
        // skipped. After invalidateAll both steps run, and a null text is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextView view = this.titleView;
            ViewStyler.setFont(view, view.getResources().getString(R.string.font_light));
        }
    }
}
