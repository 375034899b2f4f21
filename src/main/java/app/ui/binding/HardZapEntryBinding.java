/*
 * Binds a focus flag and a Channel entry to a HardZapEntryView inside a frame layout. The setters
 * store their values in the inherited fields pendingUpdate and breadcrumbBar, set a dirty bit and
 * request a rebind. executeBindings then derives the image URL and title from the channel through
 * StreamInfo and pushes only the changed parts to the view. No observable fields are registered,
 * so a change inside a Channel shows only on a later rebind.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.base2.BindingIds;
import app.guide.model.Channel;
import app.image.ImageUrl;
import app.stream.StreamInfo;

import com.ralrevex.horizongo.core.view.component.player.HardZapEntryView;

public class HardZapEntryBinding extends DataBindingBase {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    public final HardZapEntryView entryView;
    /**
     * Bits: 0x1 focus, 0x2 entry, 0x4 initial bind. invalidateAll replaces the starting -1 with
     * 0x4.
     */
    public long dirtyFlags = -1L;

    public HardZapEntryBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public HardZapEntryBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        // Uses zero observable slots, which matches onFieldChange ignoring every change.
        super(component, view, 0);
        this.container = (FrameLayout) objs[0];
        this.container.setTag(null);
        this.entryView = (HardZapEntryView) objs[1];
        this.entryView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BindingIds.focus:
                // A null variable throws NullPointerException when it is unboxed for setFocus.
                setFocus((Boolean) variable);
                break;
            case BindingIds.entry:
                setEntry((Channel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int id, final Object referrer, final int referrerId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        boolean focus;
        Channel entry;
        String font;
        String streamName = null;
        ImageUrl streamTrack = null;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        focus = this.pendingUpdate;
        entry = this.breadcrumbBar;
        // The 0x6 mask runs the StreamInfo lookups for a new entry or for the initial bind. For
        // example, after only setEntry the bits are 0x2, so the image and title update while the
        // focus and font stay as they are.
        if ((dirty & 0x6L) != 0L) {
            streamTrack = StreamInfo.getStreamTrack(entry);
            streamName = StreamInfo.getStreamName(entry);
        }
        // The font is set only on the initial bind.
        if ((dirty & 4L) != 0L) {
            font = this.entryView.getResources().getString(R.string.font_light);
            this.entryView.setFont(font);
        }
        if ((dirty & 0x5L) != 0L) {
            this.entryView.setFocus(focus);
        }
        if ((dirty & 0x6L) != 0L) {
            this.entryView.setImageUrl(streamTrack);
            this.entryView.setTitle(streamName);
        }
    }

    public void setFocus(final boolean focus) {
        // Stored in the inherited pendingUpdate field, which executeBindings reads as the focus
        // value.
        this.pendingUpdate = focus;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.focus);
        super.requestRebind();
    }

    public void setEntry(final Channel entry) {
        this.breadcrumbBar = entry;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.entry);
        super.requestRebind();
    }
}
