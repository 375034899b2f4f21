package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.personalization.PersonalizationGenre;
import app.account.settings.PersonalizationGenreItem;
import app.image2.ViewStyler;

/**
* Data Binding class for a genre item.
* Inherits from ItemSeasonBindingBase
*/

public class GenreItemBinding extends ItemSeasonBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 1 is the item and bit 2 is a full rebind. It starts as all ones, so bindings count as
     * pending until invalidateAll in the constructor sets it to 2.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;

    /**
    * Constructor used by data binding. Maps the views of the bound layout.
    * @param view - root view of the bound layout
    */

    public GenreItemBinding(DataBindingComponent bindingcomponent, View view) {
        // Four slots: 0 the root layout, 1 seasonLabel, 2 titleView and 3 the genre_image view
        // found by id.
        this(bindingcomponent, view, mapBindings(bindingcomponent, view, 4, app.ui.binding.GenreItemBinding.includes, app.ui.binding.GenreItemBinding.viewsWithIds));
    }

    /**
     * Mask 3 refreshes visibility and name on an item change or a full rebind. Font styling needs
     * bit 2.
     */
    @Override
    public void executeBindings() {
        long l = 0;
        int flag = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PersonalizationGenreItem persgenreitem = mItem;
        String name = null;
        PersonalizationGenre genre = null;
        if ((dirtyFlags & 3L) != 0L) {
            boolean check = false;
            // A null item or genre leaves name null and check false, so the label is cleared and
            // titleView is hidden.
            if (persgenreitem != null) {
                genre = persgenreitem.getGenre();
                check = persgenreitem.getChecked();
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (check) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (genre != null) {
                name = genre.getName();
            }
            // A checked item shows titleView (0 is View.VISIBLE); an unchecked one hides it (8 is
            // View.GONE).
            if (check) {
                l = 0x0000000000000000L;
            } else {
                l = 0x0000000000000008L;
            }
            flag = (int)l;
        }
        if ((dirtyFlags & 3L) != 0L) {
            titleView.setVisibility(flag);
            TextViewBindingAdapter.setText(seasonLabel, name);
        }
        // Font styling runs only on a full rebind, not when the item changes.
        if ((dirtyFlags & 2L) != 0L) {
            ViewStyler.setText(seasonLabel, seasonLabel.getResources().getString(R.string.font_light));
        }
    }

    /**
    * Checks whether any bindings are still pending. Automatically invoked by binding framework.
    */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
    * Marks all bindings dirty and requests a rebind. Automatically invoked by binding framework.
    */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is in both masks of executeBindings, so it alone refreshes every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
    * No observables are registered, so no field change is handled.
    * @param  i -- local id under which the observable was registered
    * @param obj -- the changed observable
    * @param i1 -- id of the changed property
    */
    @Override
    public boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    /**
    * Binds a variable to data binding framework. Called automatically by binding framework
    * @param i - generated id of the variable
    * @param obj - variable to bound
    */
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag = true;
        // Only the item variable is accepted; for any other id the method returns false.
        if (BindingIds.item == i) {
            setItem((PersonalizationGenreItem)obj);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
    * Sets data binding variable to property. Called automatically by setVariable.
    * @param persgenreitem - variable to bound
    */
    @Override
    public void setItem(PersonalizationGenreItem persgenreitem) {
        mItem = persgenreitem;
        synchronized (this) {
            // Bit 1 refreshes visibility and name but not the font styling.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    static  {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.genre_image, 3);
    }

    public GenreItemBinding(DataBindingComponent bindingcomponent, View view, Object aobj[]) {
        // No observable fields are registered (0), which is why onFieldChange always returns
        // false.
        super(bindingcomponent, view, 0, (ImageView) aobj[2], (ImageView) aobj[3], (TextView) aobj[1]);
        titleView.setTag(null);
        seasonLabel.setTag(null);
        mboundView0 = (RelativeLayout) aobj[0];
        mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
