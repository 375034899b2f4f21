/*
 * Binds a row of five text views inside a HorizonRelativeLayout, with no variables and no
 * observables. Its single dirty bit, 0x1, is set only by invalidateAll. executeBindings then
 * passes the font_light string resource to ViewStyler.setText for every text view. Four of the
 * views are held by FourTextViewsBinding and the fifth, textView, is held here.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class ButtonRowBinding extends FourTextViewsBinding {
    
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 so a pass is pending from construction; invalidateAll narrows it to 1, the only
     * bit executeBindings tests.
     */
    public long dirtyFlags = -1L;
    public final HorizonRelativeLayout rootLayout;
    public final TextView textView;

    static {
        viewsWithIds = null;
    }
    public ButtonRowBinding(DataBindingComponent bindingComponent, View root) {
        // Gathers 6 views; viewsWithIds is null, so no view is looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout binds no variables, yet every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always returns false.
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
                dirtyFlags = 1;
        }
        requestRebind();
    }

    public ButtonRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because nothing observable is bound. Slots 5, 3, 2 and 1 become
        // primaryText, secondaryText, tertiaryText and footerText in that order; slot 0 is the
        // root and slot 4 is textView.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (HorizonRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[4];
        this.textView.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so the first executeBindings styles all five views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 comes only from invalidateAll, so the styling runs once per full invalidation
        // and on no other rebind.
        if ((dirtyFlags & 0x1L) != 0) {

                // read ViewStyler.setText(primaryText, primaryText.getResources().getString(R.string.font_light))
                ViewStyler.setText(primaryText, primaryText.getResources().getString(R.string.font_light));


                // read ViewStyler.setText(secondaryText, secondaryText.getResources().getString(R.string.font_light))
                ViewStyler.setText(secondaryText, secondaryText.getResources().getString(R.string.font_light));


                // read ViewStyler.setText(tertiaryText, tertiaryText.getResources().getString(R.string.font_light))
                ViewStyler.setText(tertiaryText, tertiaryText.getResources().getString(R.string.font_light));


                // read ViewStyler.setText(footerText, footerText.getResources().getString(R.string.font_light))
                ViewStyler.setText(footerText, footerText.getResources().getString(R.string.font_light));


                // read ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light))
                ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light));
        }
    }
}
