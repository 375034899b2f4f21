/*
 * Binds a single TextView, which is also the layout root, to three variables: label text,
 * activated state and selected state. Each setter stores the value in the inherited field, sets
 * one dirty bit (0x1 text, 0x2 activated, 0x4 selected), notifies the property and requests a
 * rebind. invalidateAll sets 0x8, which every step in executeBindings also tests. A full pass
 * therefore writes all three values and applies the font.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

public class SelectableTextBinding extends TextStateBinding {
    
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 and becomes 8 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final TextView textView;

    static {
        viewsWithIds = null;
    }
    public SelectableTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The label id feeds setText. Values for activated and selected are cast to boolean, so a
        // null for either throws NullPointerException while unboxing.
        if (BindingIds.label == variableId) {
            setText((CharSequence) variable);
        }
        else if (BindingIds.activated == variableId) {
            setActivated((boolean) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to dispatch.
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
                dirtyFlags = 8;
        }
        requestRebind();
    }

    public SelectableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0; the only view, slot 0, is the TextView at the root of the layout.
        super(bindingComponent, root, 0
            );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setText(CharSequence text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setter call during this pass schedules a
            // new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Copies the inherited fields once so each step uses values from the same moment.
        java.lang.CharSequence text = this.text;
        boolean activated = this.activated;
        boolean selected = this.selected;

        // Example: setText sets 0x1, and 0x1 & 0x9 is nonzero, so the text is written; the
        // selected (0xc), activated (0xa) and font (0x8) steps are skipped.
        if ((dirtyFlags & 0x9L) != 0) {

                // read TextViewBindingAdapter.setText(this.textView, text)
                TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read textView.setSelected(selected)
                textView.setSelected(selected);
        }
        if ((dirtyFlags & 0xaL) != 0) {

        // View.setActivated needs API level 11, so on older devices the activated state is not
        // applied.
        if(ViewDataBinding.getBuildSdkInt() >= 11) {

                // read textView.setActivated(activated)
                textView.setActivated(activated);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light))
                ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light));
        }
    }
    public void setActivated(boolean activated) {
        this.activated = activated;
        synchronized(this) {
            // Bit 0x2 reruns only the activated step, under mask 0xa.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.activated);
        super.requestRebind();
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            // Bit 0x4 reruns only the selected step, under mask 0xc.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
}
