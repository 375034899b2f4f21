/*
 * Binds a LoadingOption to a label and a progress bar in a frame: the label shows the option's
 * text and start icon, and the item's observable loading flag chooses which of the two is visible.
 * setItem marks bit 0x2, a change of the observed loading flag marks 0x1, and invalidateAll sets
 * 0x4. executeBindings re-reads and re-registers the flag on any of these, but re-reads text and
 * icon only for 0x2 or 0x4, and applies tint and font only on a full refresh.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.ui.options.LoadingOption;
import app.image2.ViewStyler;

public class OptionItemBinding extends BaseTitleBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1;

    public final FrameLayout frame;
    public final ProgressBar progress;
    public OptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the frame at index 0, the label at 1 and the progress bar at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // LoadingOptionAdapter hands the row's option on as option.
        if (BindingIds.option == variableId) {
            setItem((LoadingOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * The loading property id is accepted as well. Either notification sets bit 0x1 and returns
     * true, which makes ViewDataBinding request a rebind.
     */
    public final boolean onChangeTitle(ObservableBoolean loading, int fieldId) {
        // The catch-all id sent by ObservableBoolean.set marks the binding dirty; any other id returns false.
        if (fieldId == BindingIds._all || fieldId == BindingIds.loading) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public OptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is reserved for the item's loading flag, which executeBindings
        // registers.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.label.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence textTextNull = null;
        LoadingOption itemVal = this.model;
        Drawable itemIconLabelGetCompoundDrawablesNullItemIconNull = null;
        int progressVISIBLELabelVISIBLEGONE = 0;
        ObservableBoolean itemLoadingItemBoolean = null;
        boolean itemBoolean = false;
        int labelVISIBLEProgressViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (((dirtyFlags & 0x6L) != 0)) {

                if (itemVal != null) {
                    // read item.text
                    textTextNull = itemVal.getText();
                    // read item.icon
                    itemIconLabelGetCompoundDrawablesNullItemIconNull = itemVal.getIcon();
                }
            }
            // The flag is re-read for every set bit, so both a new item and a loading change move
            // the listener, through updateRegistration, to the current item's flag. With a null
            // item the listener is dropped and loading counts as false.
            if (itemVal != null) {
                // read item.loading
                itemLoadingItemBoolean = itemVal.getLoading();
            }
            updateRegistration(0, itemLoadingItemBoolean);


            if (itemLoadingItemBoolean != null) {
                // read item.loading.get()
                itemBoolean = itemLoadingItemBoolean.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (itemBoolean) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }


            // Loading true shows the progress bar and hides the label, and false does the reverse.
            // Example: loading.set(true) alone gives mask 0x1, which passes 0x7 but not 0x6, so
            // only the visibilities change while text and icon stay.
            progressVISIBLELabelVISIBLEGONE = itemBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            labelVISIBLEProgressViewGONE = itemBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.label, textTextNull);
            // The start icon is sized by the loading_option_item_icon_size dimension, and a null
            // icon is passed on as null.
            ViewStyler.setStartDrawable(this.label, itemIconLabelGetCompoundDrawablesNullItemIconNull,
                    this.label.getResources().getDimension(R.dimen.loading_option_item_icon_size));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.label.setVisibility(labelVISIBLEProgressViewGONE);
            this.progress.setVisibility(progressVISIBLELabelVISIBLEGONE);
        }
        // On a full refresh the tint runs after setStartDrawable in the same pass, so it reaches
        // the icon just set.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewStyler.tintCompoundDrawables(this.label, getColorStateListFromResource(this.label, R.color.options_selector_image_color));
            ViewStyler.setFont(this.label, this.label.getResources().getString(R.string.font_light));
        }
    }

    /**
     * Bit 0x2 passes both the 0x6 and 0x7 tests, so a new item refreshes its text, icon, listener
     * and visibility.
     */
    public void setItem(LoadingOption Item) {
        this.model = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
}
