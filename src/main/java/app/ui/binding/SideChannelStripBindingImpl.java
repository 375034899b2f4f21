/*
 * Binds a highlighted flag, a title and a subtitle onto a side channel strip view and four text
 * views. Setters mark bit 1 for highlighted, 2 for title and 4 for subtitle, then request a
 * rebind; invalidateAll sets bit 8. executeBindings takes and clears the bits. It then updates
 * only the groups whose bits are set: the strip visibility and both subtitle views, the ellipsize
 * setting, the fonts, or the title view.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.player.SideChannelStripView;

public class SideChannelStripBindingImpl extends SideChannelStripBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped; all five views are found by their binding tags in slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags = -1L;

    public SideChannelStripBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.highlighted == variableId) {
            // A null Boolean fails when unboxed for setHighlighted, and a value of the wrong type
            // fails its cast.
            setHighlighted((Boolean) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public SideChannelStripBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the strip, 1 the title, 2 the caption, and 3 and 4 the two subtitle views.
        super(bindingComponent,
                root,
                0,
                (SideChannelStripView) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );

        stripView.setTag(null);
        subtitleView.setTag(null);
        secondSubtitleView.setTag(null);
        titleView.setTag(null);
        captionView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean clipping;
        String subtitle;
        String title;
        int subtitleVisibility;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        clipping = this.highlighted;
        title = this.title;
        subtitle = this.subtitle;
        boolean isEmpty = false;

        subtitleVisibility = 0;

        // Mask 0xc is subtitle or full refresh; TextUtils.isEmpty is true for null and for a
        // zero-length string, so both hide the strip.
        if ((dirtyFlags & 0xcL) != 0) {

            isEmpty = TextUtils.isEmpty(subtitle);
            if ((dirtyFlags & 0xcL) != 0) {
                if (isEmpty) {
                    // Bits 32 and 16 go into the local copy only; the stored flags stay cleared.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // the strip is hidden when there is no subtitle
            if (isEmpty) {
                // 8 is View.GONE and 0 is View.VISIBLE; for example, a subtitle of "" gives GONE,
                // while the subtitle views still receive the empty text.
                subtitleVisibility = 8;
            } else {
                subtitleVisibility = 0;
            }
        }
        if ((0xcL & dirtyFlags) != 0) {
            this.stripView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.secondSubtitleView, subtitle);
        }
        // Mask 9 is highlighted or full refresh; the highlighted value turns the strip's
        // ellipsizing on or off.
        if ((9L & dirtyFlags) != 0) {
            this.stripView.setEllipsizeEnabled(clipping);
        }
        // Only a full refresh applies the light font, so the caption view, which never gets text
        // here, receives only the font.
        if ((8L & dirtyFlags) != 0) {
            ViewStyler.setText(subtitleView, subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(secondSubtitleView, secondSubtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(titleView, titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(captionView, captionView.getResources().getString(R.string.font_light));
        }
        // Mask 0xa is title or full refresh; after setTitle alone the flags are 2, so only this
        // block runs and none of the others.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
