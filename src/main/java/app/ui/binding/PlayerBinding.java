/*
 * Exposes the player view, its loading progress bar and the root frame of a player layout without
 * binding any data. Its dirty bit only tracks the initial bind, and executeBindings just clears
 * it, so the class gives typed access to these three views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base2.ResourceIds;

import com.quavarix.android.sdk.playback.FrequencyPlayerView;
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public class PlayerBinding extends PlayerBindingBase {

    public static final IncludedLayouts sIncludes = null;
    /**
     * The player and loading views are found by resource id and stored at indexes 1 and 2; the
     * root frame is at index 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.player, 1);
        sViewsWithIds.put(ResourceIds.player_loading, 2);
    }

    public long dirtyFlags = -1L;

    public PlayerBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    public PlayerBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        super(component, view, 0, (FrequencyPlayerView) objs[1], (CustomProgressBar) objs[2], (HorizonFrameLayout) objs[0]);
        frame.setTag(null);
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bit is the whole bind step here, so hasPendingBindings returns false after
        // the first pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
