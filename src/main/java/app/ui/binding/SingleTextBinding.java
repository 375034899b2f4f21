/*
 * Binds one TextView inside a LinearLayout root to a text variable. setText stores the value, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings writes the text
 * under mask 0x3, so either bit rewrites it. The font_light styling runs only under 0x2, that is,
 * on a full invalidation.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

public class SingleTextBinding extends TextViewBinding {
    
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        viewsWithIds = null;
    }
    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 2 views: slot 0 is the LinearLayout root and slot 1 is the TextView passed to
        // TextViewBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the text id is accepted; its value is cast to CharSequence, so an object of another
        // type throws ClassCastException.
        if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
                // 2 is the full-invalidation bit; because mask 0x3 contains it, the text is
                // rewritten along with the font.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    public SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setText during this pass schedules another
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence text = this.text;

        // Example: after setText only 0x1 is set; 0x1 & 0x3 is nonzero, so the text is written,
        // while 0x1 & 0x2 is zero, so the styling step is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // read TextViewBindingAdapter.setText(this.textView, text)
                TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light))
                ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light));
        }
    }
}
