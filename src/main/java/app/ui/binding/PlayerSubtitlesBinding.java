/*
 * Data binding for a player overlay whose only bound output is whether the progress bar is shown.
 * Two boolean setters each store a value and set their own dirty bit before requesting a rebind;
 * executeBindings then takes and clears the bits under the lock and makes the bar VISIBLE only
 * when both values are true, otherwise GONE. The remaining overlay views are only located and
 * passed to PlayerOverlayBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

import app.base2.BindingIds;
import app.base2.ResourceIds;

public class PlayerSubtitlesBinding extends PlayerOverlayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views located by id rather than by binding tag, each mapped to its slot in the bindings
        // array; slots 0 and 1 are filled from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.player_subtitles, 2);
        sViewsWithIds.put(ResourceIds.placeholder, 3);
        sViewsWithIds.put(ResourceIds.player_decoration, 4);
    }
    /**
     * Dirty bits: 0x1 subtitlesVisible, 0x2 controlsVisible, 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final ProgressBar progressBar;

    public PlayerSubtitlesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PlayerSubtitlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (HorizonFrameLayout) bindings[4]
            , (HorizonFrameLayout) bindings[0]
            , (SubtitleView) bindings[2]
            );
        this.progressBar = (ProgressBar) bindings[1];
        // Clearing the tags removes the markers mapBindings used to find these views, so they
        // carry no leftover tag.
        this.progressBar.setTag(null);
        this.mBottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The value is cast to boolean, so a null Boolean passed here throws
            // NullPointerException on unboxing.
            if (BindingIds.subtitlesVisible == variableId) {
                setSubtitlesVisible((boolean) variable);
            }
            else if (BindingIds.controlsVisible == variableId) {
                setControlsVisible((boolean) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitlesVisible(boolean ProgressVisible) {
        // The subtitlesVisible value is kept in mOverlayVisible, the first input of the progress
        // bar rule.
        this.mOverlayVisible = ProgressVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.subtitlesVisible);
        super.requestRebind();
    }
    @Override
    public void setControlsVisible(boolean ControlsVisible) {
        // The controlsVisible value is kept in mHasSubtitles, which gates mOverlayVisible in
        // executeBindings.
        this.mHasSubtitles = ControlsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.controlsVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean OverlayVisible = mOverlayVisible;
        boolean HasSubtitles = mHasSubtitles;
        int progressBarVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {
                    if(HasSubtitles) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x7L) != 0) {
                        // the progress bar is only shown when both flags are set
                        if (!HasSubtitles) {
                            // Only the local copy is cleared; the mOverlayVisible field keeps its
                            // value for the next rebind.
                            OverlayVisible = false;
                        }
                    if ((dirtyFlags & 0x7L) != 0) {
                        if(OverlayVisible) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                // Example: subtitlesVisible true with controlsVisible false gives GONE; both true
                // gives VISIBLE.
                progressBarVisibility = OverlayVisible ? View.VISIBLE : View.GONE;
                }
        }
        // Every dirty bit, including the initial -1, falls inside this mask, so any setter or
        // invalidation re-applies the visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
