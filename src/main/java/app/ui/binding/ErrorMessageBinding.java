/*
 * Binds an error screen whose only variable is a title. The title text goes into primaryText. On a
 * full rebind, titleView, primaryText and secondaryText each get the font_light string resource
 * through ViewStyler.setText. Bit 0x1 marks a title change and bit 0x2 a full rebind. No
 * observable fields are registered, so onFieldChange has nothing to route.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

public class ErrorMessageBinding extends TitleBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Four layout containers that carry no expression occupy slots 4 to 7 of the 8-view array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final TextView primaryText;
    public final TextView secondaryText;

    static {
        ErrorMessageBinding.viewsWithIds.put(R.id.top_container, 4);
        ErrorMessageBinding.viewsWithIds.put(R.id.bottom_container, 5);
        ErrorMessageBinding.viewsWithIds.put(R.id.full_decoration_container, 6);
        ErrorMessageBinding.viewsWithIds.put(R.id.error_container, 7);
    }

    public ErrorMessageBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, ErrorMessageBinding.includes, ErrorMessageBinding.viewsWithIds));
    }

    public ErrorMessageBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The local field count of 0 means this binding observes no fields.
        super(dataBindingComponent, view, 0, (HorizonFrameLayout) array[5], (TextView) array[3], (HorizonLinearLayout) array[7], (HorizonFrameLayout) array[6], (HorizonFrameLayout) array[4], (HorizonFrameLayout) array[0]);
        this.dirtyFlags = -1L;
        this.titleView.setTag((Object) null);
        (this.primaryText = (TextView) array[1]).setTag((Object) null);
        (this.secondaryText = (TextView) array[2]).setTag((Object) null);
        this.rightFrame.setTag((Object) null);
        this.setRootTag(view);
        // Replaces the all-ones value above with only bit 0x2, which drives both the font setup
        // and the title write.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CharSequence charSequence = this.title;
        // n is nonzero on a title change or on a full rebind, the two cases that write
        // primaryText.
        final long n = dirtyFlags & 0x3L;
        // Bit 0x2 marks the initial full bind.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.primaryText, this.primaryText.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.secondaryText, this.secondaryText.getResources().getString(R.string.font_light));
        }
        if (n != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, charSequence);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No slot is ever registered, so no field change can reach this binding.
        return false;
    }

    /**
     * The title change is published as BindingIds.title before the rebind is requested.
     */
    @Override
    public void setTitle(final CharSequence title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns false for any id other than BindingIds.title, leaving the variable unset.
        boolean b = true;
        if (BindingIds.title == n) {
            this.setTitle((CharSequence) o);
        } else {
            b = false;
        }
        return b;
    }
}
