/*
 * Binds a DetailActionsViewModel to the layout's image, texts and buttons, and makes title,
 * container and actionButton invisible while canRetry is true. Setters and observable callbacks
 * only set bits in mDirtyFlags under a lock and request a rebind. executeBindings then takes and
 * clears those bits, re-reads just the parts of the model the bits cover, and pushes the results
 * into the views. The included header binding is invalidated, checked for pending work and
 * executed together with this binding.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image.ImageUrl;
import app.detail.actions.DetailActionsViewModel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;

public class DetailActionButtonBinding extends DetailActionsBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Eight binding slots: the root layout at 0, tagged child views at 1 to 6, and at 7 the
        // binding of the layout_breadcrumb_bar included in the view at index 0. VIEWS_WITH_IDS
        // stays null, so no view is located by id.
        INCLUDES =
                new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[] {"layout_breadcrumb_bar"}, new int[] {7}, new int[] { R.layout.layout_breadcrumb_bar });
        VIEWS_WITH_IDS = null;
    }

    /**
     * Bit layout: 0x1 breadcrumb binding changed, 0x2 canRetry changed, 0x4 channelId changed, 0x8
     * model replaced, 0x10 full invalidation. It starts as -1 (all bits) until the constructor's
     * invalidateAll replaces it.
     */
    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public DetailActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    public DetailActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the mapping above; localFieldCount 3 reserves observer ids 0 to
        // 2, which onFieldChange switches on.
        super(bindingComponent, root, 3, (SimpleClockBinding) bindings[7], (TextView) bindings[5]
                , (TextView) bindings[2], (ImageView) bindings[4], (FrameLayout) bindings[3], (TextView) bindings[1]
                , (DetailActionButtonView) bindings[6]);
        // Clears the binding tags each mapped view carried from the layout, now that the views are
        // held in fields.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; with no model yet, label gets null text, title gets the
        // no-description string, title, container and actionButton are VISIBLE, and subtitle is
        // GONE because channelId is empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies inside every mask executeBindings tests, so
                // the dropped bits are covered anyway.
                mDirtyFlags = 0x10L;
        }
        // header keeps its own dirty state apart from mDirtyFlags, so it must be invalidated
        // separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.model is accepted. Any other id returns false and stores nothing.
        if (BindingIds.model == variableId) {
            setModel((DetailActionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DetailActionsViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x8 is inside masks 0x18, 0x1a and 0x1c, so a new model refreshes every
            // model-derived view and re-registers both observables, but the fonts, which need
            // 0x10, are not reapplied.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Ids follow the updateRegistration calls in executeBindings: 1 is the model's
            // canRetry observable and 2 its channelId; 0 is reported for the breadcrumb binding.
            case 0 :
                return onChangeBreadcrumbBar((SimpleClockBinding) object, fieldId);
            case 1 :
                return onChangeTitleModel((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBreadcrumbBar(SimpleClockBinding breadcrumbBar, int fieldId) {
        // Only a whole-object change (BindingIds._all) marks the binding dirty. Other field ids return
        // false and schedule nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                // Bit 0x1 is outside 0x1e and every other mask, so a breadcrumb change rebinds no
                // view of this class; only executeBindingsOn(header) at the end of executeBindings
                // acts on it.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleModel(ObservableBoolean titleModelCanRetry, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDescription(ObservableField<String> description, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving while views are being
        // set adds fresh bits that are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailActionsViewModel model = this.model;
        ImageUrl modelImageUrl = null;
        String modelTitle = null;
        String modelDescription = null;
        String modelChannelName = null;
        boolean modelDescriptionIsNull = false;
        int modelCanRetryVisibility = View.VISIBLE;
        String modelChannelIdValue = null;
        int modelChannelIdVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x1eL) != 0) {
            // Mask 0x18 means the model was replaced or everything was invalidated; the plain
            // model properties are read only then, since they are not observed.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // read model.imageUrl, model.title, model.description and model.channelName
                    modelImageUrl = model.getPager();
                    modelTitle = model.getTitle();
                    modelDescription = model.getLabel();
                    modelChannelName = model.getChannelName();
                }
                modelDescriptionIsNull = modelDescription == null;
                if((dirtyFlags & 0x18L) != 0) {
                    if(modelDescriptionIsNull) {
                            // Bits 0x80 to 0x400 record which branch was taken and live only on
                            // the local copy; no later mask in this method includes them.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean modelCanRetry = null;
                boolean modelCanRetryValue = false;
                if (model != null) {
                    // read model.canRetry
                    modelCanRetry = model.getCanRetry();
                }
                // Registering under id 1 replaces any listener on an earlier canRetry observable;
                // passing null, as with a null model, just drops the registration.
                updateRegistration(1, modelCanRetry);
                if (modelCanRetry != null) {
                    // read model.canRetry.get()
                    modelCanRetryValue = modelCanRetry.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(modelCanRetryValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: canRetry.get() is true, so title, container and actionButton become
                // INVISIBLE and keep their space; false, or no observable at all, gives VISIBLE.
                modelCanRetryVisibility = modelCanRetryValue ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> modelChannelId = null;
                if (model != null) {
                    // read model.channelId
                    modelChannelId = model.getChannelId();
                }
                updateRegistration(2, modelChannelId);
                if (modelChannelId != null) {
                    // read model.channelId.get()
                    modelChannelIdValue = modelChannelId.get();
                }
                boolean modelChannelIdIsEmpty = TextUtils.isEmpty(modelChannelIdValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelChannelIdIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // TextUtils.isEmpty is true for both null and "", so a missing or empty channelId
                // hides subtitle with GONE, freeing its space.
                modelChannelIdVisibility = modelChannelIdIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // a missing description is replaced by a placeholder text
        String modelDescriptionText = null;
        if ((dirtyFlags & 0x18L) != 0) {
            // Example: model.getLabel() returns null, so the title shows
            // detail_label_no_description instead.
            modelDescriptionText = modelDescriptionIsNull ? this.title.getResources().getString(R.string.detail_label_no_description) : modelDescription;
        }

        // Texts and the image are pushed only when the model is replaced or all is invalidated; a
        // canRetry or channelId change alone leaves them untouched.
        if ((dirtyFlags & 0x18L) != 0) {
            this.header.setText1(modelChannelName);
            TextViewBindingAdapter.setText(this.title, modelDescriptionText);
            ImageLoader.loadImage(this.image, modelImageUrl, 0);
            TextViewBindingAdapter.setText(this.label, modelTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.title.setVisibility(modelCanRetryVisibility);
            this.container.setVisibility(modelCanRetryVisibility);
            this.actionButton.setVisibility(modelCanRetryVisibility);
        }
        // Fonts depend on no model value, so they are applied only on full invalidation: once
        // after construction and again on each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewStyler.setText(this.title, this.title.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.label, this.label.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, modelChannelIdValue);
            this.subtitle.setVisibility(modelChannelIdVisibility);
        }
        // Runs the included header's pending bindings in the same pass, after its text was set
        // above.
        executeBindingsOn(this.header);
    }
}
