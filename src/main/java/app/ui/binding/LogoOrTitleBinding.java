/*
 * Binds a PosterViewModel to a LogoOrTitleView inside a bordered frame. setItem stores the model
 * in the inherited item field, sets bit 0x1 and requests a rebind. executeBindings then reads the
 * title and image URL from the model and passes both to the view. Nothing observes the model's
 * values, so a change inside the model reaches the view only on the next rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.channels.list.PosterViewModel;
import app.image.ImageUrl;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

public class LogoOrTitleBinding extends LogoOrTitleBindingBase {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LogoOrTitleView logoOrTitle;
    public final BorderedFrameLayout frame;
    /**
     * Bits: 0x1 item, 0x2 initial bind.
     */
    public long dirtyFlags = -1L;

    public LogoOrTitleBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, LogoOrTitleBinding.sIncludes, LogoOrTitleBinding.sViewsWithIds));
    }

    public LogoOrTitleBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        super(component, view, 0);
        frame = (BorderedFrameLayout) objs[0];
        frame.setTag(null);
        logoOrTitle = (LogoOrTitleView) objs[1];
        logoOrTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean z = true;
        // The model arrives under the viewModel id but is stored through setItem; any other id
        // returns false.
        if (BindingIds.viewModel == n) {
            setItem((PosterViewModel) o);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;

        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final PosterViewModel vm = this.item;
        ImageUrl item = null;
        String title = null;
        // With a null model both values stay null, so the view is given a null image URL and a
        // null title and does not keep the old ones.
        if ((dirty & 0x3L) != 0L && vm != null) {
            title = vm.getTitle();
            item = vm.getItem();
        }
        if ((dirty & 0x3L) != 0L) {
            logoOrTitle.setImageUrl(item);
            logoOrTitle.setTitle(title);
        }
    }

    public void setItem(final PosterViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies under BindingIds.viewModel, the same id that setVariable accepts.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
