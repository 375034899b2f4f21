/*
 * Binds one actor or crew name into a title text view through Android data binding. setActorName
 * (directly, or through setVariable with BindingIds.actor) stores the name, sets dirty bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2 instead. executeBindings reads and clears the
 * flags under the instance lock and applies only the steps whose bits are set: the text for either
 * bit, and the ViewStyler call only after a full invalidation.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.detail.ActorCrewView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActorCrewBindingImpl extends ActorCrewBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sSparseIncludes;
    /**
     * Starts at -1 (all bits set), but the constructor's call to invalidateAll overwrites it with
     * 0x2.
     */
    public long _dirtyFlags = -1;

    static {
        sIncludes = null;
        sSparseIncludes = new SparseIntArray();
        // Maps the image view's id to slot 2, so mapBindings can place it in bindings[2] even
        // though the constructor clears no tag on it.
        sSparseIncludes.put(ResourceIds.actor_image_view, 2);
    }

    public ActorCrewBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(
            bindingComponent, view,
            mapBindings(bindingComponent, view, 3, sIncludes, sSparseIncludes)
        );
    }

    public ActorCrewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
            bindingComponent, view, 0, (ActorCrewView) bindings[0], (TextView) bindings[1],
            (CircleImageView) bindings[2]
        );
        this.actorCrewView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the actor id is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BindingIds.actor == variableId) {
            setActorName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActorName(String actorName) {
        this.actorName = actorName;
        synchronized (this) {
            _dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.actor);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        String actorName = this.actorName;

        // 0x3 covers a name change (0x1) and a full invalidation (0x2). A null name goes to the
        // adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, actorName);
        }

        // Name changes set only 0x1, so the font string is applied only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyler.setText(titleText, titleText.getResources().getString(R.string.font_light));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int fieldChangeFlags) {
        // The local field count is 0 and no observable is registered, so no field change is ever
        // handled.
        return false;
    }
}
