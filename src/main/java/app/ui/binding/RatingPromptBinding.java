/*
 * Binds a RatingPrompt's message and icon observables to the title text and the image view.
 * setViewModel stores the prompt and marks 0x4, onChangeMessage and onChangeIcon mark 0x1 and 0x2
 * when slots 0 and 1 report a change, and invalidateAll sets 0x8 for a full rebind.
 * executeBindings snapshots and clears the flags, then re-reads and re-registers each observable
 * whose own bit, the view-model bit or the full bit is dirty. It writes the resulting value to
 * that observable's view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.rating.RatingPrompt;

public class RatingPromptBinding extends DetailInfoBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three views are found by resource id rather than by binding tag, and placed at indices
        // 3, 4 and 5 of the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.stars, 4);
        sViewsWithIds.put(ResourceIds.rating_close, 5);
    }

    /**
     * Starts at -1 so a rebind counts as pending until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;

    public RatingPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the view array: tagged views fill indices 0 to 2 and the id-mapped ones
        // fill 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((RatingPrompt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The case numbers match the slots used by updateRegistration in executeBindings:
                // 0 for the message, 1 for the icon.
                return onChangeMessage((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public RatingPromptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count of 2 matches the two observable slots, message and icon.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]);
        this.title.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first pass fills both the title and the image.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RatingPrompt viewModel) {
        // Only stores the prompt and marks 0x4. The next executeBindings fetches both observables
        // from it and moves the slot registrations onto them.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeIcon(ObservableField<Drawable> viewModelIcon, int fieldId) {
        // Only a BindingIds.all change marks the icon bit and returns true so that a rebind is
        // scheduled.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsCopy;
        // Snapshot and clear under the lock, so changes during the pass set new bits instead of
        // being lost.
        synchronized (this) {
            dirtyFlagsCopy = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMessageStr = null;
        RatingPrompt viewModel = this.mViewModel;
        Drawable viewModelIconStr = null;
        ObservableField<Drawable> viewModelIcon = null;
        ObservableField<String> viewModelMessage = null;

        final long dirtyFlagsCopyTemp_1 = 0xfL & dirtyFlagsCopy;

        if (dirtyFlagsCopyTemp_1 != 0) {
            // 0xd means message, view model or full rebind, and 0xe means icon, view model or full
            // rebind. A null prompt or observable leaves the title text and the image drawable
            // null.
            if ((dirtyFlagsCopy & 0xdL) != 0) {
                viewModelMessage = viewModel != null ? viewModel.getMessageLiveData() : null;
                updateRegistration(0, viewModelMessage);
                viewModelMessageStr = viewModelMessage != null ? viewModelMessage.get() : null;
            }
            if ((dirtyFlagsCopy & 0xeL) != 0) {
                viewModelIcon = viewModel != null ? viewModel.getDrawableLiveData() : null;
                updateRegistration(1, viewModelIcon);
                viewModelIconStr = viewModelIcon != null ? viewModelIcon.get() : null;
            }
        }
        if ((dirtyFlagsCopy & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelMessageStr);
        }
        if ((dirtyFlagsCopy & 0xeL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, viewModelIconStr);
        }
    }

    public final boolean onChangeMessage(ObservableField<String> viewModelMessage, int fieldId) {
        // Slot 0 is the message; any field id other than BindingIds.all is ignored.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
