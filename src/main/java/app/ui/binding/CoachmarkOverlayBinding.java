/*
 * Binds a title and a subtitle onto a coachmark overlay layout whose container views are handed to
 * the parent binding class. Each setter stores its value, sets a dirty bit under the instance lock
 * and requests a rebind. executeBindings later takes and clears the bits and updates only the
 * labels whose bits are set. Bit 1 tracks the title, bit 2 the subtitle, and bit 4 a full refresh,
 * which also applies the light font to all three labels.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;

public class CoachmarkOverlayBinding extends MultiPanelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4 to 8 of the bindings array that mapBindings fills; slots 0 to 3
     * hold the root and the three labels, which are found through their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.coachmark_container, 4);
        sViewsWithIds.put(ResourceIds.left_container, 5);
        sViewsWithIds.put(ResourceIds.bottom_container, 6);
        sViewsWithIds.put(ResourceIds.top_container, 7);
        sViewsWithIds.put(ResourceIds.error_container, 8);
    }

    /**
     * Starts with every bit set, so the object reads as pending until the constructor's
     * invalidateAll narrows it to bit 4.
     */
    public long dirtyFlags = -1L;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public CoachmarkOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // The nine slots cover the tagged views 0 to 3 and the id-mapped containers 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableIds, Object variable) {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        if (BindingIds.titleText == variableIds) {
            setTitle((CharSequence) variable);
        } else if (BindingIds.subtitleText == variableIds) {
            setSubtitle((CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.subtitleText);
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
            // This assigns rather than ORs, so pending title or subtitle bits are replaced; bit 4
            // still matches both the 5 and 6 masks, so both labels are rebound anyway.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public CoachmarkOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (HorizonFrameLayout) bindings[6],
                (FrameLayout) bindings[4],
                (LinearLayout) bindings[8],
                (TextView) bindings[1],
                (HorizonFrameLayout) bindings[5],
                (HorizonFrameLayout) bindings[0],
                (HorizonFrameLayout) bindings[7]
        );

        // Clears the tags that mapBindings used to find these views.
        labelView.setTag(null);
        bottomPanel.setTag(null);
        this.firstLabel = (TextView) bindings[2];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView) bindings[3];
        this.secondLabel.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.titleText);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        CharSequence title;
        CharSequence subtitle;

        synchronized (this) {
            // Reads and clears the flags in one locked step, so a setter that runs during binding
            // leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        subtitle = this.subtitle;
        boolean titleChanged = false;
        boolean subtitleChanged = false;

        // Mask 5 is title or full refresh, and mask 6 is subtitle or full refresh; for example,
        // after setSubtitle alone the flags are 2, so only the first label is updated.
        if ((5L & dirtyFlags) != 0) {
            titleChanged = true;
        }
        if ((6L & dirtyFlags) != 0) {
            subtitleChanged = true;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            ViewStyler.setText(labelView, labelView.getResources().getString(R.string.font_light));
            ViewStyler.setText(firstLabel, firstLabel.getResources().getString(R.string.font_light));
            ViewStyler.setText(secondLabel, secondLabel.getResources().getString(R.string.font_light));
        }
        if (subtitleChanged) {
            // The subtitle is shown in the first label and the title in the second.
            TextViewBindingAdapter.setText(this.firstLabel, subtitle);
        }
        if (titleChanged) {
            TextViewBindingAdapter.setText(this.secondLabel, title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
