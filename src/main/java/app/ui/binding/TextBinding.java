/*
 * Shows one CharSequence in a single TextView. setText stores the value in the text field it
 * inherits, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings clears
 * the flags under the lock and writes the text when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;

public class TextBinding extends LiveTvTitleBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sSparseIncludes = null;
    public final TextView textView;
    public long _dirtyFlags = -1;

    public TextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sSparseIncludes));
    }

    public TextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent,view,0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A non-null value that is not a CharSequence fails the cast.
        if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        CharSequence text = this.text;

        // Either bit causes the write. After construction the text is still null, so null is
        // written on the first bind.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setText(CharSequence text) {
        this.text = text;
        synchronized (this) {
            _dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
       // No observables are registered, so field changes never reach this binding.
       return false;
    }
}
