/*
 * Binds the detail screen's layout to a DetailViewModel and a loading flag. It drives a blurred
 * backdrop image, the container's focus state, a progress bar and two included child bindings.
 * Setters and observable-field callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model fields whose
 * bits are set, re-registers listeners on them and pushes the results to the views. The included
 * bindings are invalidated together with this one, count towards hasPendingBindings, and are
 * executed at the end of every pass.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.detail.DetailViewModel;
import app.detail.DetailHeaderViewModel;
import app.image.ImageUrl;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.component.blur.ExtremeBlurredImageView;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView;

public class ActivityDetailBinding extends BlurredScrollBinding {

    public static final IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final HorizonFrameLayout container;
    public final HorizonLinearLayout laneContainer;
    public final CustomProgressBar progressBar;
    /**
     * Bits used: 0x1 and 0x2 for the included bindings, 0x4 for the poster field, 0x8 for the
     * missing-art field, 0x10 for the primary-item field, 0x20 for the loading observable, 0x40
     * for the loading variable, 0x80 for the view model and 0x100 for a full invalidate. Higher
     * bits are set only inside executeBindings, to record which branch was taken. The field starts
     * at -1 and invalidateAll in the constructor overwrites it.
     */
    public long dirtyFlags = -1L;

    static {
        includes = new IncludedLayouts(9);
        // Slot 2, the lane container, hosts the header and lanes layouts. Their child bindings
        // land in slots 4 and 5, and the constructor passes them to the superclass.
        includes.setIncludes(2,
                new String[]{"layout_detail_header", "layout_detail_lanes"},
                new int[]{4, 5},
                new int[]{
                        R.layout.layout_detail_header,
                        R.layout.layout_detail_lanes
                });
        // Views without a binding tag are located by resource id and placed in slots 6 to 8 of the
        // nine-slot array.
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.detail_gradient, 6);
        viewIds.put(ResourceIds.fragment_container, 7);
        viewIds.put(ResourceIds.scrollView, 8);
    }

    /**
     * mapBindings walks the view tree and fills a nine-slot array with views and included
     * bindings, which the three-argument constructor then unpacks.
     */
    public ActivityDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(
                bindingComponent,
                view,
                mapBindings(bindingComponent, view, 9, includes, viewIds));
    }

    public ActivityDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Six local observable ids are reserved, matching the six cases of onFieldChange.
        super(bindingComponent,
                view,
                6,
                (ExtremeBlurredImageView) bindings[1],
                (View) bindings[6],
                (FrameLayout) bindings[7],
                (NonResponsiveScrollView) bindings[8],
                (DetailBinding) bindings[4],
                (DetailContentBindingBase) bindings[5]);
        this.blurredImage.setTag(null);
        this.container = (HorizonFrameLayout) bindings[0];
        this.container.setTag(null);
        this.laneContainer = (HorizonLinearLayout) bindings[2];
        this.laneContainer.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[3];
        this.progressBar.setTag(null);

        // Registers this binding on the root view, then schedules a first full pass so every view
        // gets its initial values.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 is included in every mask that guards a view write in executeBindings, so
            // the next pass recomputes everything.
            this.dirtyFlags = 256;
        }
        // The child bindings are invalidated too, so a full refresh reaches the included layouts.
        this.mItemHolder.invalidateAll();
        this.mDetailHolder.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any bit of this binding is set or if either included binding
        // still has work; the lock only guards the read of dirtyFlags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mItemHolder.hasPendingBindings()) {
            return true;
        }
        if (this.mDetailHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this binding does not declare. A null or non-Boolean value for
        // loading fails when it is cast or unboxed.
        boolean variableSet = true;
        if (BindingIds.loading == variableId) {
            setLoading((boolean) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((DetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DetailViewModel viewModel) {
        // The reference is stored before the bit is set, so the pass started by requestRebind sees
        // the new model. Bit 0x80 lies in masks 412, 480, 384 and 416, so every
        // view-model-dependent branch runs.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 128;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        // Bit 0x40 lies only in masks 320 and 480 among the view writes, so only the container
        // focus and the progress bar are recomputed.
        this.mIsLoading = loading;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 64;
        }
        this.notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // Ids 2 to 5 match the updateRegistration calls in executeBindings, while 0 and 1 belong
        // to the included bindings. Each handler turns its id into its own dirty bit.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((DetailContentBindingBase) object, fieldId);
            case 1:
                return onLanesChanged((DetailBinding) object, fieldId);
            case 2:
                return onDataChanged((ObservableField<ImageUrl>) object, fieldId);
            case 3:
                return onVisibilityChanged((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onStateChanged((ObservableField<ImageUrl>) object, fieldId);
            case 5:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (_all) counts. Bit 0x1 is tested by no mask in executeBindings,
     * so it just keeps hasPendingBindings true until the next pass, which runs the included
     * bindings anyway.
     */
    public final boolean onHeaderChanged(DetailContentBindingBase mDetail, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same pattern with bit 0x2 for the DetailBinding child.
     */
    public final boolean onLanesChanged(DetailBinding mDetailHolder, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 re-enters the 412 branch, so the poster is re-read and the backdrop is reapplied.
     */
    public final boolean onDataChanged(ObservableField<ImageUrl> data, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 also uses the 412 mask. The missing-art value itself is re-read only on passes where
     * a poster is present.
     */
    public final boolean onVisibilityChanged(ObservableField<Boolean> mutableLiveData1, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 reapplies the backdrop. The primary item is read only on passes where the poster is
     * null.
     */
    public final boolean onStateChanged(ObservableField<ImageUrl> imageUrlMutableLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 lies in masks 480 and 416, so the progress bar and mDetailHolder's highlighted
     * state are recomputed.
     */
    public final boolean onLoadingChanged(ObservableBoolean isLoading, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits in one locked step, so bits set by callbacks during this
        // pass stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isLoading = mIsLoading;
        DetailViewModel viewModel = mViewModel;
        boolean variable = false;
        DetailHeaderViewModel liveData = null;
        ObservableField<ImageUrl> poster = null;
        ObservableBoolean detail = null;
        // The focus value is true unless loading, and it is computed when the loading variable or
        // a full invalidate is dirty. For example, setLoading(true) gives false.
        boolean hasPending = (dirtyFlags & 320L) != 0 ?
                !isLoading : false;
        boolean status = false;
        ImageUrl atom = null;
        // Mask 508 covers every input bit except the two included-binding bits, so this block
        // fetches the observable fields that the view writes need.
        if ((dirtyFlags & 508L) != 0) {

            if ((dirtyFlags & 412L) != 0) {

                if (viewModel != null) {
                    liveData = viewModel.getLifecycleOwner();
                }

                if (liveData != null) {
                    poster = liveData.getPosterLive();
                }
                // Registering under id 2 routes later poster changes to onDataChanged. A null
                // field drops the old listener.
                this.updateRegistration(2, poster);

                if (poster != null) {
                    atom = poster.get();
                }

                // variable is true when there is no poster. The branch bits set below choose which
                // extra field is read: 65536 for the primary item, 512 for the missing-art flag.
                variable = atom == null;

                if ((dirtyFlags & 412L) != 0) {
                    if (variable) {
                        dirtyFlags |= 1024L;
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 512L;
                        dirtyFlags |= 32768L;
                    }
                }
            }

            if ((dirtyFlags & 480L) != 0) {

                if (viewModel != null) {
                    // status stays false when the view model or its observable is null, which
                    // leaves the progress bar visible and the highlight off.
                    detail = viewModel.getDisposables();
                }
                this.updateRegistration(5, detail);


                if (detail != null) {
                    status = detail.get();
                }

                if ((dirtyFlags & 480L) != 0) {
                    if (status) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
            }
        }
        boolean missingArt = false;
        ImageUrl primaryItem = null;
        boolean viewGone = false;

        // Bit 16384 means status is true. hasPending is then recomputed even if mask 320 was
        // clean, because the progress-bar logic below depends on it.
        if ((dirtyFlags & 16384L) != 0) {
            hasPending = !isLoading;
        }

        if ((dirtyFlags & 512L) != 0) {
            ObservableField<Boolean> liveData1 = null;
            Boolean missingArtValue = null;

            if (liveData != null) {
                liveData1 = liveData.getMissingArtLive();
            }
            this.updateRegistration(3, liveData1);

            if (liveData1 != null) {
                missingArtValue = liveData1.get();
            }

            // safeUnbox turns a null Boolean into false, so an empty missing-art field counts as
            // art being present.
            missingArt = ViewDataBinding.safeUnbox(missingArtValue);
        }

        if ((dirtyFlags & 65536L) != 0) {

            ObservableField<ImageUrl> mDetailBlurAtomStringLiveData = null;

            if (liveData != null) {
                mDetailBlurAtomStringLiveData = liveData.getPrimaryItemLive();
            }
            // The primary item is read and registered under id 4 only on passes where the poster
            // is null.
            this.updateRegistration(4, mDetailBlurAtomStringLiveData);

            if (mDetailBlurAtomStringLiveData != null) {
                primaryItem = mDetailBlurAtomStringLiveData.get();
            }
        }

        // With poster null and primary item P, this gives applyImage(P, true). With poster Q and
        // missing-art false, it gives applyImage(Q, false).
        if ((dirtyFlags & 412L) != 0) {

            // Without a poster the primary item is shown, always as missing art
            if (variable) {
                missingArt = true;
            }

            if (!variable) {
                primaryItem = atom;
            }
        } else {
            primaryItem = null;
            missingArt = false;
        }


        int ticks = 0;
        // The bar is hidden only when status is true and loading is false, which gives GONE. Any
        // other combination leaves ticks at 0, which is View.VISIBLE.
        if ((dirtyFlags & 480L) != 0) {
            if (status) {
                viewGone = hasPending;
            } else {
                viewGone = false;
            }

            if ((dirtyFlags & 480L) != 0) {
                if (viewGone) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if (viewGone) {
                ticks = View.GONE;
            }
        }


        // Each view write is guarded by the mask of the inputs it depends on, so a lone loading
        // toggle leaves the backdrop untouched.
        if ((dirtyFlags & 412L) != 0) {
            ExtremeBlurredImageView.applyImage(blurredImage, primaryItem, missingArt);
        }
        if ((dirtyFlags & 320L) != 0) {
            container.setHasFocus(hasPending);
        }
        if ((dirtyFlags & 480L) != 0) {

            progressBar.setVisibility(ticks);
        }
        if ((dirtyFlags & 384L) != 0) {
            this.mItemHolder.setDetailModel(liveData);
        }
        if ((dirtyFlags & 416L) != 0) {

            this.mDetailHolder.setHighlighted(status);
        }
        // The included bindings run on every pass, after their inputs have been set above.
        ViewDataBinding.executeBindingsOn(this.mItemHolder);
        ViewDataBinding.executeBindingsOn(this.mDetailHolder);
    }

}
