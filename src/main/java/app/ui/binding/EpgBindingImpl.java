/*
 * Binds a NewEpgViewModel to the guide screen: a title, a filter label, and an included
 * event-detail header whose view model and visibility come from the model's detail field. Five
 * observables reached through the model are each watched in a numbered slot: filter label, detail
 * field, that field's loading state, title and refresh trigger. Each change callback sets one
 * dirty bit. executeBindings then rereads only the chains whose masks hit those bits and moves
 * listeners with updateRegistration. The included header is invalidated, checked and executed
 * together with this binding, so one pass updates both.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.epg.channels.ui.ChannelsViewModel;
import app.image2.ViewStyler;

import com.elrodor.tvepg.view.EPGView;
import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

public class EpgBindingImpl extends EpgBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots: the included header layout sits at slot 5, and the id-only views sit at 6 to
        // 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_epg_event_detail"},
            new int[] {5},
            new int[] {R.layout.layout_epg_event_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.epg_epg, 6);
        sViewsWithIds.put(ResourceIds.numeric_input, 7);
        sViewsWithIds.put(R.id.presenters_button, 8);
        sViewsWithIds.put(R.id.prime_time_button, 9);
        sViewsWithIds.put(R.id.rewind_button, 10);
        sViewsWithIds.put(R.id.date_button, 11);
    }
    public final HorizonRelativeLayout mboundView0;

    public EpgBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Root at slot 0, the four text views at slots 1 to 4, the included header at 5, and the
        // id-only views at 6 to 11 as set in the static maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public EpgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observer slots, 0 to 5, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 6
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ItemInfoBinding) bindings[5]
            , (EPGView) bindings[6]
            , (TextView) bindings[4]
            , (NumericChannelInputView) bindings[7]
            , (TextView) bindings[3]
            // The back-to-now button shows while the window is away from now, the prime-time button
            // while it shows now outside prime time: the fragment's moves skip whichever is gone.
            , (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11], (View) bindings[9], (View) bindings[10]
            );
        this.epgLabel.setTag(null);
        this.epgTitle.setTag(null);
        this.filterLabel.setTag(null);
        this.mboundView0 = (HorizonRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included header keeps its own flags, so it must be invalidated as well, or it would
        // keep stale content after this binding rebinds.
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
        // A pending header pass counts as pending here, because executeBindings runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.model == variableId) {
            setViewModel((NewEpgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NewEpgViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every read mask in executeBindings, so a new model rereads every chain
            // and re-registers every listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Slots 0 to 5 map to flags
        // 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 in that order.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEpgLiveData((ObservableField<ChannelsViewModel>) object, fieldId);
            case 2 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleLiveData((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeHeader((ItemInfoBinding) object, fieldId);
            case 5 :
                return onChangeRefreshTrigger((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFilterLabel(ObservableField<String> ViewModelFilterLabel, int fieldId) {
        // Only a change reported as _all, which is what setting a whole observable field sends,
        // marks the label dirty. Returning true makes the framework schedule a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEpgLiveData(ObservableField<ChannelsViewModel> ViewModelEpgLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleLiveData(ObservableField<String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeader(ItemInfoBinding Header, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingState(ObservableBoolean ViewModelLoadingState, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRefreshTrigger(ObservableBoolean ViewModelRefreshTrigger, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFilterLabelGet = null;
        ObservableField<String> viewModelTitleLiveData = null;
        String viewModelTitleLiveDataGet = null;
        NewEpgViewModel viewModel = this.viewModel;
        int viewModelRefreshTriggerVisibility = 0;
        ObservableBoolean viewModelRefreshTrigger = null;
        ObservableBoolean viewModelLoadingState = null;
        ChannelsViewModel viewModelEpgLiveDataGet = null;
        int viewModelLoadingStateVisibility = 0;
        ObservableField<String> viewModelFilterLabel = null;
        boolean viewModelRefreshTriggerGet = false;
        ObservableField<ChannelsViewModel> viewModelEpgLiveData = null;
        boolean viewModelLoadingStateGet = false;

        // 0xef is every low flag except the header's 0x10. Each inner block tests its own mask,
        // and every one of those masks includes 0x40 (model) and 0x80 (initial).
        if ((dirtyFlags & 0xefL) != 0) {

            // 0xc1: filter label changed, model replaced, or first pass.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read model.filterLabel
                        viewModelFilterLabel = viewModel.filterLabelLiveData;
                    }
                    // Moves the slot-0 listener to the current field. With a null model it passes
                    // null, which drops any earlier listener.
                    updateRegistration(0, viewModelFilterLabel);

                    if (viewModelFilterLabel != null) {
                        // read model.filterLabel.get()
                        viewModelFilterLabelGet = viewModelFilterLabel.get();
                    }
            }
            // 0xc6 covers both the detail field and its nested loading state, because replacing
            // the detail object also changes which loading state is watched.
            if ((dirtyFlags & 0xc6L) != 0) {

                    if (viewModel != null) {
                        // read model.epgLiveData
                        viewModelEpgLiveData = viewModel.detailLiveData;
                    }
                    updateRegistration(1, viewModelEpgLiveData);

                    if (viewModelEpgLiveData != null) {
                        // read model.epgLiveData.get()
                        viewModelEpgLiveDataGet = viewModelEpgLiveData.get();
                    }

                    if (viewModelEpgLiveDataGet != null) {
                        // read model.epgLiveData.get().loadingState
                        viewModelLoadingState = viewModelEpgLiveDataGet.getLoadingState();
                    }
                    // Re-registering slot 2 whenever the detail field changes keeps the listener
                    // on the loading state of the current detail object, not the previous one.
                    updateRegistration(2, viewModelLoadingState);

                    if (viewModelLoadingState != null) {
                        // read model.epgLiveData.get().loadingState.get()
                        viewModelLoadingStateGet = viewModelLoadingState.get();
                    }
                // These branch bits are raised only on the local copy and are dropped when this
                // pass ends.
                if((dirtyFlags & 0xc6L) != 0) {
                    if(viewModelLoadingStateGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A missing model, detail object or loading state leaves the flag false, so the
                // header is hidden with GONE.
                viewModelLoadingStateVisibility = ((viewModelLoadingStateGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read model.titleLiveData
                        viewModelTitleLiveData = viewModel.titleLiveData;
                    }
                    updateRegistration(3, viewModelTitleLiveData);

                    if (viewModelTitleLiveData != null) {
                        // read model.titleLiveData.get()
                        viewModelTitleLiveDataGet = viewModelTitleLiveData.get();
                    }
            }
            // 0xe0: refresh trigger changed, model replaced, or first pass.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read model.refreshTrigger
                        viewModelRefreshTrigger = viewModel.refreshTrigger;
                    }
                    updateRegistration(5, viewModelRefreshTrigger);

                    if (viewModelRefreshTrigger != null) {
                        // read model.refreshTrigger.get()
                        viewModelRefreshTriggerGet = viewModelRefreshTrigger.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelRefreshTriggerGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // True makes the filter label VISIBLE; false or a missing trigger makes it GONE.
                viewModelRefreshTriggerVisibility = ((viewModelRefreshTriggerGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Fonts are set only on the first pass after invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
                ViewStyler.setFont(this.epgLabel, epgLabel.getResources().getString(R.string.font_light));
                ViewStyler.setFont(this.epgTitle, epgTitle.getResources().getString(R.string.font_light));
                ViewStyler.setFont(this.filterLabel, filterLabel.getResources().getString(R.string.font_light));
                ViewStyler.setFont(this.updateDate, updateDate.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.epgTitle, viewModelTitleLiveDataGet);
        }
        if ((dirtyFlags & 0xc6L) != 0) {
            // Visibility uses the wider 0xc6 mask because a loading-state toggle alone (0x4) must
            // show or hide the header.
            this.header.getRoot().setVisibility(viewModelLoadingStateVisibility);
        }
        // The header's view model changes only when the detail field or the model changes, so 0x4
        // is left out of this mask. For example, a loading-state change sets only 0x4, so this
        // block is skipped while the visibility block above still runs.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.header.setViewModel(viewModelEpgLiveDataGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.filterLabel, viewModelFilterLabelGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.filterLabel.setVisibility(viewModelRefreshTriggerVisibility);
        }
        // Runs the header's pending work now, after its view model was set above, so both layouts
        // update in the same pass.
        executeBindingsOn(header);
    }
    /**
     * Bits 8 to 11 are raised only on the local copy inside executeBindings and are never stored
     * here.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.filterLabel
        flag 1 (0x2L): model.epgLiveData
        flag 2 (0x4L): model.epgLiveData.get().loadingState
        flag 3 (0x8L): model.titleLiveData
        flag 4 (0x10L): header
        flag 5 (0x20L): model.refreshTrigger
        flag 6 (0x40L): model
        flag 7 (0x80L): initial binding
        flag 8 (0x100L): !model.refreshTrigger.get()
        flag 9 (0x200L): model.refreshTrigger.get()
        flag 10 (0x400L): !model.epgLiveData.get().loadingState.get()
        flag 11 (0x800L): model.epgLiveData.get().loadingState.get()
    flag mapping end*/
}
