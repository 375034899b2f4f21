/*
 * Binds an ItemDetailsViewModel to four text views in a frame that also holds a recycler. Setting
 * the model marks bit 0x8, and 0x10 marks a full refresh. The model's title, subtitle and details
 * ObservableFields are observed as local fields 0, 1 and 2, whose change callbacks mark bits 0x1,
 * 0x2 and 0x4. executeBindings re-reads, re-registers and writes only the fields whose own bit,
 * the model bit or the refresh bit is set, and it applies the fonts only on a full refresh.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.detail.viewmodel.ItemDetailsViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class EndOfAssetBinding extends BaseSelectorBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The recycler is found by its view id rather than a binding tag, so mapBindings puts it at
     * index 5 of the six bound views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ResourceIds.end_of_asset_recycler, 5);
    }
    public long dirtyFlags = -1;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView channelView;
    public final TextView timeView;
    public EndOfAssetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setModel((ItemDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ViewDataBinding calls this when a registered ObservableField notifies, and a true result
        // makes it request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDetails((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // A change counts only when notified with the BindingIds._all id; any other id returns
        // false and leaves the flags untouched.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, which the 0x1a test in executeBindings picks up to re-read the subtitle field.
     */
    public final boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, which the 0x1c test in executeBindings picks up to re-read the details field.
     */
    public final boolean onChangeDetails(ObservableField<String> details, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
            // Replaces the mask with the refresh bit alone. 0x10 lies inside every mask
            // executeBindings tests, so the next pass re-reads all three fields and applies the
            // fonts.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public EndOfAssetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved for the title, subtitle and details observables
        // registered in executeBindings.
        super(bindingComponent, root, 3
                , (NavigatableRecyclerView) bindings[5]
                , (HorizonFrameLayout) bindings[0]
        );
        this.titleView = (TextView) bindings[1];
        // Clears the layout tag that mapBindings used to find this view; the same is done for each
        // bound view before the root is tagged with this binding.
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.channelView = (TextView) bindings[3];
        this.channelView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.frame.setTag(null);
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
        ItemDetailsViewModel modelVal = this.model;
        java.lang.String subtitleValue = null;
        ObservableField<java.lang.String> detailsIsLoadingNullDetails = null;
        ObservableField<java.lang.String> subtitleIsLoadingNullSubtitle = null;
        java.lang.String detailsValue = null;
        ObservableField<java.lang.String> titleIsLoadingNullTitle = null;
        java.lang.String titleValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is a title change, a model change or a refresh. With a null model the field
            // stays null, so updateRegistration drops any listener on the previous model's title
            // and null text is written.
            if ((dirtyFlags & 0x19L) != 0) {
                if (modelVal != null) {
                    // read model.title
                    titleIsLoadingNullTitle = modelVal.getTitle();
                }
                // Re-registering here keeps the listener on the current model's field, so a later
                // title.set() reaches onChangeTitle as local field 0.
                updateRegistration(0, titleIsLoadingNullTitle);


                if (titleIsLoadingNullTitle != null) {
                    // read model.title.get()
                    titleValue = titleIsLoadingNullTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (modelVal != null) {
                    // read model.subtitleLiveData
                    subtitleIsLoadingNullSubtitle = modelVal.getSubtitleLiveData();
                }
                updateRegistration(1, subtitleIsLoadingNullSubtitle);


                if (subtitleIsLoadingNullSubtitle != null) {
                    // read model.subtitleLiveData.get()
                    subtitleValue = subtitleIsLoadingNullSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (modelVal != null) {
                    // read model.detailsLiveData
                    detailsIsLoadingNullDetails = modelVal.getDetailsLiveData();
                }
                updateRegistration(2, detailsIsLoadingNullDetails);


                if (detailsIsLoadingNullDetails != null) {
                    // read model.detailsLiveData.get()
                    detailsValue = detailsIsLoadingNullDetails.get();
                }
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {

            ViewStyler.setFont(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.channelView, this.channelView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.timeView, this.timeView.getResources().getString(R.string.font_light));
        }
        // Example: title.set(...) alone yields mask 0x1. 0x1 & 0x19 is nonzero while 0x1 & 0x1a
        // and 0x1 & 0x1c are zero, so only this write runs. The title value goes into
        // subtitleView, the details into channelView and the subtitle into timeView, while
        // titleView receives only the font.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, titleValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.channelView, detailsValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.timeView, subtitleValue);
        }
    }

    /**
     * Bit 0x8 is inside the 0x19, 0x1a and 0x1c masks, so a new model re-reads and re-registers
     * all three fields.
     */
    @Override
    public void setModel(ItemDetailsViewModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
