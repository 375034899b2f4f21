/*
 * Binds a DetailViewModel to an up-next card: the title shows a formatted countdown, the subtitle
 * a minute count with a label, the duration view the asset title, the image view a loaded picture
 * with a placeholder, and the progress bar follows the loading state. Setters and observable
 * callbacks only set bits in dirtyFlags and lead to a rebind request. executeBindings later takes
 * a snapshot of those bits, re-registers the five observables it reads in local slots 0 to 4, and
 * updates only the views whose masks match. Every access to dirtyFlags goes through the instance
 * lock.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.base2.ResourceIds;
import app.image.CatalogItem;
import app.image.ImageUrl;
import app.image.MediaItem;
import app.detail.viewmodel.DetailViewModel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public class BingeDecorationBinding extends BaseCardBinding
{
    @SuppressWarnings("unused")
    public static final IncludedLayouts      INCLUDES     = null;
    /**
     * Views that have ids but no binding expressions, mapped to fixed slots 6 to 8 of the bindings
     * array; the array constructor casts those slots to the card, the image container and the play
     * icon.
     */
    public static final SparseIntArray       SPARSE_VIEWS = new SparseIntArray();

    static {
        SPARSE_VIEWS.put(ResourceIds.card, 6);
        SPARSE_VIEWS.put(ResourceIds.card_image_container, 7);
        SPARSE_VIEWS.put(ResourceIds.episode_play, 8);
    }

    @NonNull
    public final HorizonRelativeLayout root;

    /**
     * Bit layout read by executeBindings: 0x1 loading state, 0x2 countdown, 0x4 image, 0x8
     * duration minutes, 0x10 asset, 0x40 new item from setItem, 0x80 full refresh from
     * invalidateAll. Every view mask includes 0x40 and 0x80, so a new item or a full refresh
     * re-reads all five observables. The initial -1 is replaced by 0x80 when the constructor calls
     * invalidateAll.
     */
    @SuppressWarnings("all")
    public long dirtyFlags = -1L;

    public BingeDecorationBinding(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root)
    {
        // mapBindings scans the root into 9 view slots; the array constructor then casts and
        // stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES,
            SPARSE_VIEWS));
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)
    {
        // Returns true only for BindingIds.detail and BindingIds.viewModel; for viewModel the
        // value must be a DetailViewModel or null, or the cast throws ClassCastException.
        if (BindingIds.detail == variableId) {
            setDetail(variable);
        } else if (BindingIds.viewModel == variableId) {
            setItem((DetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
        final int fieldId)
    {
        // Slot numbers match the updateRegistration calls in executeBindings, so case 1 marks the
        // countdown bit 0x2 and case 3 the duration-minutes bit 0x8. An unknown slot returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0:
                return onPosterChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onDurationChanged((ObservableLong) object, fieldId);

            case 2:
                return onContentChanged((ObservableField<ImageUrl>) object, fieldId);
            case 3:
                return onProgressChanged((ObservableLong) object, fieldId);

            case 4:
                return onEpisodeChanged((ObservableField<MediaItem>) object, fieldId);
        }
        return false;
    }

    public final boolean onEpisodeChanged(final ObservableField<MediaItem> object, final int fieldId)
    {
        // Only a whole-object change (BindingIds.ALL) sets the bit and returns true, which makes
        // the library schedule a rebind; a change reported under any other property id is ignored.
        // The other four handlers follow the same rule with their own bit.
        switch (fieldId) {
            case BindingIds.ALL:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    public final boolean onDurationChanged(final ObservableLong object, final int fieldId)
    {
        switch (fieldId) {
            case BindingIds.ALL:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    public final boolean onPosterChanged(final ObservableBoolean object, final int fieldId)
    {
        switch (fieldId) {
            case BindingIds.ALL:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onContentChanged(final ObservableField<ImageUrl> object, final int fieldId)
    {
        switch (fieldId) {
            case BindingIds.ALL:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    public final boolean onProgressChanged(final ObservableLong object, final int fieldId)
    {
        switch (fieldId) {
            case BindingIds.ALL:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        // The snapshot is taken and cleared under the lock, so a bit set by a callback after this
        // point stays in this.dirtyFlags for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DetailViewModel item = this.item;
        int titleIsNullVisibility = 0;
        // The placeholder is chosen under the same 0xc4 mask that gates the loadImage call below,
        // so the 0 default never reaches that call.
        final int imageDefRes = ((dirtyFlags & 0xc4L) != 0L) ? Drawables.episode_placeholder : 0;
        int progressVisibility;
        String itemCountdownToString;
        ImageUrl itemImageLiveDataGet;
        String itemDurationMinutesGetString;
        String itemAssetLiveDataGetTitle;

        // 0xdf joins the five observable bits with 0x40 and 0x80; when none is set, no view update
        // below runs, because each one is gated by a subset of this mask.
        if ((dirtyFlags & 0xdfL) != 0L) {
            final long loadingDirtyFlags = dirtyFlags & 0xc1L;
            if (loadingDirtyFlags != 0L) {
                final ObservableBoolean itemLoadingState = (item != null) ? item.getLoadingState() : null;
                // updateRegistration makes slot 0 follow the current item's observable and drops
                // the previous one; with a null item it passes null and the slot stops listening.
                // Later changes come back through onFieldChange with localFieldId 0.
                updateRegistration(0, itemLoadingState);
                final boolean itemLoadingGet = (itemLoadingState != null) ? itemLoadingState.get() : false;
                if (loadingDirtyFlags != 0L) {
                    // branch flags, not read below
                    dirtyFlags |= itemLoadingGet ? 0x200L : 0x100L;
                }
                // A null item or null state counts as not loading, so the bar is hidden with GONE;
                // it is visible only while the state is true.
                progressVisibility = itemLoadingGet ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
            }

            if ((dirtyFlags & 0xc2L) != 0L) {
                final ObservableLong itemCountdown = (item != null) ? item.getCountdown() : null;
                updateRegistration(1, itemCountdown);
                final Long itemCountdownGet = (itemCountdown != null) ? itemCountdown.get() : 0L;
                // Example: a countdown of 5 formats the up-next resource string with 5L; with no
                // item the value falls back to 0 and the string is still shown.
                itemCountdownToString = String.format(title.getResources().getString(
                    R.string.vod_player_label_up_next_in_n_s_android), safeUnbox(itemCountdownGet));
            } else {
                itemCountdownToString = null;
            }

            if ((dirtyFlags & 0xc4L) != 0L) {
                final ObservableField<ImageUrl> itemImageLiveData = (item != null)
                    ? item.getImageLiveData() : null;
                updateRegistration(2, itemImageLiveData);
                itemImageLiveDataGet = (itemImageLiveData != null) ? itemImageLiveData.get() : null;
            } else {
                itemImageLiveDataGet = null;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                final ObservableLong itemDurationMinutes = (item != null) ? item.getDurationMinutes() : null;
                updateRegistration(3, itemDurationMinutes);
                final Long itemDurationMinutesGet = (itemDurationMinutes != null)
                    ? itemDurationMinutes.get() : 0L;
                // Example: 42 minutes produce "42 " followed by the duration label resource; with
                // no item the text starts with 0.
                itemDurationMinutesGetString = String.format("%d %s", safeUnbox(itemDurationMinutesGet),
                    subtitle.getResources().getString(R.string.detail_label_duration_minutes));
            } else {
                itemDurationMinutesGetString = null;
            }

            final long assetDirtyFlags = dirtyFlags & 0xd0L;
            if (assetDirtyFlags != 0L) {
                final ObservableField<MediaItem> itemAssetLiveData = (item != null)
                    ? item.getAssetLiveData() : null;
                updateRegistration(4, itemAssetLiveData);
                final CatalogItem itemAssetLiveDataGet = (itemAssetLiveData != null)
                    ? itemAssetLiveData.get() : null;
                itemAssetLiveDataGetTitle = (itemAssetLiveDataGet != null)
                    ? itemAssetLiveDataGet.getTitle() : null;
                // A null item, null asset or null title hides the duration view with INVISIBLE, so
                // it keeps its space; otherwise titleIsNullVisibility stays 0, which is
                // View.VISIBLE.
                final boolean itemAssetTitleIsNull = itemAssetLiveDataGetTitle == null;
                if (assetDirtyFlags != 0L) {
                    // branch flags, not read below
                    dirtyFlags |= itemAssetTitleIsNull ? 0x800L : 0x400L;
                }
                if (itemAssetTitleIsNull) {
                    titleIsNullVisibility = View.INVISIBLE;
                }
            } else {
                itemAssetLiveDataGetTitle = null;
            }
        } else {
            itemAssetLiveDataGetTitle = null;
            itemDurationMinutesGetString = null;
            itemImageLiveDataGet = null;
            itemCountdownToString = null;
            progressVisibility = 0;
        }

        // Fonts are applied only on a full refresh, not on item or observable changes, because the
        // font resource does not depend on the item.
        if ((dirtyFlags & 0x80L) != 0L) {
            ViewStyler.setText(title, title.getResources().getString(R.string.font_light));
            ViewStyler.setText(subtitle, subtitle.getResources().getString(R.string.font_light));
            ViewStyler.setText(duration, duration.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            title.setText(itemCountdownToString);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(subtitle, itemDurationMinutesGetString);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ImageLoader.loadImage(image, itemImageLiveDataGet, imageDefRes);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(duration, itemAssetLiveDataGetTitle);
            // Text and visibility are written together under 0xd0, so a new non-null title also
            // makes the view visible again.
            duration.setVisibility(titleIsNullVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            progress.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            // Assigns instead of OR-ing: pending bits are replaced by 0x80, which every view mask
            // contains, so the next pass refreshes all views including fonts.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    public BingeDecorationBinding(
        @Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root, @NonNull final Object[] bindings)
    {
        // mapBindings filled 9 slots: 0 root, 1 image, 2 progress, 3 duration, 4 subtitle, 5
        // title, and 6 to 8 the views listed in SPARSE_VIEWS. Five observable fields are reserved,
        // one for each updateRegistration slot.
        super(bindingComponent, root, 5, (BorderedFrameLayout) bindings[6],
            (FrameLayout) bindings[7], (TextView) bindings[5], (TextView) bindings[4],
            (ImageView) bindings[8], (ImageView) bindings[1], (TextView) bindings[3],
            (CustomProgressBar) bindings[2]);
        // Tags left on the bound views by the layout are cleared after mapping; the three sparse
        // views are found by id and not touched here.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.duration.setTag(null);
        this.progress.setTag(null);
        this.root = (HorizonRelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts any value and stores nothing, so setVariable reports success for BindingIds.detail
     * while no view changes.
     */
    @SuppressWarnings("all")
    public void setDetail(Object detail)
    {
    }

    @Override
    @SuppressWarnings("all")
    public void setItem(final DetailViewModel item)
    {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // The property change is announced first and a rebind is then scheduled; the views update
        // on a later pass, not inside this call.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
