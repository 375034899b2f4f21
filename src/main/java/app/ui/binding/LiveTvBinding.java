/*
 * Binds a live TV channel list screen to a ChannelListViewModel. The screen has two text views, a
 * progress bar and a recycler, plus a dropdown container and a numeric input found by id. Five
 * model observables are registered as local fields 0 to 4, each tied to one dirty bit from 0x1 to
 * 0x10. setChannelList sets 0x20 and invalidateAll sets 0x40. executeBindings snapshots the bits,
 * re-reads and re-registers only the observables whose masks match, then writes the title text and
 * visibility, the subtitle text and visibility, and the progress bar visibility. The views,
 * mChannelList and the setter come from NumericChannelListBinding.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.channels.view.ChannelListViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public class LiveTvBinding extends NumericChannelListBinding {
    
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1; invalidateAll replaces it with 0x40, which every mask tested in
     * executeBindings contains.
     */
    public long dirtyFlags = -1L;
    public final HorizonRelativeLayout rootLayout;

    static {
        // Slots 4, 5 and 6 are filled by id lookup: the dropdown container, the recycler and the
        // numeric input.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.dropdown_container, 4);
        viewsWithIds.put(ResourceIds.livetv_recycler, 5);
        viewsWithIds.put(ResourceIds.numeric_input, 6);
    }

    public LiveTvBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 7 views into the array that the three-argument constructor indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setChannelList((ChannelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 loadingFlag, 1
        // filterLabel, 2 sortLabel, 3 noResults, 4 searchActive. Each handler sets bit 1 shifted
        // left by its slot, so case 4 sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String> ) object, fieldId);
            case 2:
                return onChangeTitle((ObservableField<String> ) object, fieldId);
            case 3:
                return onChangeListVisibility((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLoading((ObservableBoolean) object, fieldId);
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
                dirtyFlags = 64;
        }
        requestRebind();
    }

    public LiveTvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five registrations in executeBindings; slot 0 is the
        // root layout.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            , (CustomProgressBar) bindings[3]
            , (NumericChannelInputView) bindings[6]
            , (TextView) bindings[1]
            );
        // Only the root, the two text views and the progress bar have their tags cleared; the
        // three id-mapped views are not touched.
        this.title.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (HorizonRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets 0x40 so the first pass reads every observable and applies the fonts.
        invalidateAll();
    }

    @Override
    public void setChannelList(ChannelListViewModel channelList) {
        this.mChannelList = channelList;
        synchronized(this) {
            // Bit 0x20 is part of all five read masks (0x61, 0x62, 0x64, 0x68, 0x70), so a new
            // model causes every observable to be re-read and moved to the new model's instances.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeSubtitle(ObservableField<String>  objectField, int fieldId) {
        // Bit 0x2 reruns only the filterLabel read and the subtitle text update, both under mask
        // 0x62.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyState(ObservableBoolean objectField, int fieldId) {
        // Called for slot 0, the loadingFlag observable; bit 0x1 reruns only the 0x61 block and
        // the progress bar visibility.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String>  objectField, int fieldId) {
        // Bit 0x4 reruns the sortLabel read and the title text update under mask 0x64.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean objectField, int fieldId) {
        // Called for slot 4, the searchActive observable; bit 0x10 reruns the 0x70 block and the
        // title visibility.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeListVisibility(ObservableBoolean objectField, int fieldId) {
        // Called for slot 3, the noResults observable; bit 0x8 reruns the 0x68 block and the
        // subtitle visibility.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes made during the pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every block in this pass sees the same model instance.
        ChannelListViewModel channelList = this.mChannelList;
        // These defaults stand when a block does not run; each one is applied only under the same
        // mask that computes it.
        int progressBarVisibility = 0;
        java.lang.String channelListFilterLabelGet = null;
        java.lang.String channelListSortLabelGet = null;
        int subtitleVisibility = 0;
        int titleVisibility = 0;
        // 0x7f covers every bit from 0x1 to 0x40, so this block is entered whenever any change is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        ObservableBoolean channelListLoadingFlag = null;
                        if (channelList != null) {
                            // read channelList.loadingFlag
                            channelListLoadingFlag = channelList.getLoadingFlag();
                        }
                        // Registers slot 0 on the current loadingFlag, or clears the registration
                        // when the model is null, which also leaves the progress bar GONE.
                        updateRegistration(0, channelListLoadingFlag);

                        boolean channelListLoadingFlagGet = false;
                        if (channelListLoadingFlag != null) {
                            // read channelList.loadingFlag.get()
                            channelListLoadingFlagGet = channelListLoadingFlag.get();
                        }
                        if ((dirtyFlags & 0x61L) != 0) {
                            if (channelListLoadingFlagGet) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }
                        // Example: loadingFlag true gives VISIBLE; false, or a null model or
                        // observable, gives GONE.
                        progressBarVisibility = channelListLoadingFlagGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        ObservableField<String> channelListFilterLabel = null;
                        if (channelList != null) {
                            // read channelList.filterLabel
                            channelListFilterLabel = channelList.getFilterLabel();
                        }
                        // Slot 1 tracks filterLabel; a null model or observable leaves the
                        // subtitle text null.
                        updateRegistration(1, channelListFilterLabel);

                        if (channelListFilterLabel != null) {
                            // read channelList.filterLabel.get()
                            channelListFilterLabelGet = channelListFilterLabel.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        ObservableField<String> channelListSortLabel = null;
                        if (channelList != null) {
                            // read channelList.sortLabel
                            channelListSortLabel = channelList.getSortLabel();
                        }
                        // Slot 2 tracks sortLabel, whose value becomes the title text.
                        updateRegistration(2, channelListSortLabel);

                        if (channelListSortLabel != null) {
                            // read channelList.sortLabel.get()
                            channelListSortLabelGet = channelListSortLabel.get();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        ObservableBoolean channelListNoResults = null;
                        if (channelList != null) {
                            // read channelList.noResults
                            channelListNoResults = channelList.getNoResults();
                        }
                        updateRegistration(3, channelListNoResults);

                        boolean channelListNoResultsGet = false;
                        if (channelListNoResults != null) {
                            // read channelList.noResults.get()
                            channelListNoResultsGet = channelListNoResults.get();
                        }
                        if ((dirtyFlags & 0x68L) != 0) {
                            if (channelListNoResultsGet) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }
                        // noResults true shows the subtitle; false or null hides it with GONE.
                        subtitleVisibility = channelListNoResultsGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        ObservableBoolean channelListSearchActive = null;
                        if (channelList != null) {
                            // read channelList.searchActive
                            channelListSearchActive = channelList.getSearchActive();
                        }
                        updateRegistration(4, channelListSearchActive);

                        boolean channelListSearchActiveGet = false;
                        if (channelListSearchActive != null) {
                            // read channelList.searchActive.get()
                            channelListSearchActiveGet = channelListSearchActive.get();
                        }
                        if ((dirtyFlags & 0x70L) != 0) {
                            if (channelListSearchActiveGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // searchActive true shows the title; otherwise it is GONE.
                        titleVisibility = channelListSearchActiveGet ? View.VISIBLE : View.GONE;
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {
                TextViewBindingAdapter.setText(this.title, channelListSortLabelGet);
        }

        if ((dirtyFlags & 0x70L) != 0) {
                this.title.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 0x40L) != 0) {
                // Font styling runs only on a full invalidation (0x40), not when setChannelList or
                // an observable changes.
                ViewStyler.setText(title, title.getResources().getString(R.string.font_light));
                ViewStyler.setText(subtitle, subtitle.getResources().getString(R.string.font_light));
        }

        if ((dirtyFlags & 0x61L) != 0) {
                this.progressBar.setVisibility(progressBarVisibility);
        }

        if ((dirtyFlags & 0x62L) != 0) {
                TextViewBindingAdapter.setText(this.subtitle, channelListFilterLabelGet);
        }

        if ((dirtyFlags & 0x68L) != 0) {
                this.subtitle.setVisibility(subtitleVisibility);
        }
    }
}
