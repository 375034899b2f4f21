/*
 * Keeps the message text in step with the view model's observable message. Replacing the view
 * model or changing its message sets a dirty bit and asks for a rebind. executeBindings then takes
 * and clears the bits under the lock, moves observation to the current model's field and writes
 * that field's text.
 */
package com.ralrevex.horizongo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.base2.BindingIds;

import com.ralrevex.horizongo.core.model.viewmodel.login.LoginSSOViewModel;

/**
 * Binds the SSO sign-in message of a LoginSSOViewModel onto the message text. Dirty bits: 1
 * message field changed, 2 view model replaced, 4 everything.
 */
public class ActivityLoginSsoBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The skip button is found by id at slot 2; the container (slot 0) and the message (slot 1)
        // are found by tag.
        sViewsWithIds.put(R.id.button_skip_login, 2);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to 4.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout container;
    public final TextView message;
    public final Button buttonSkipLogin;
    protected LoginSSOViewModel mViewModel;

    public ActivityLoginSsoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for 3 slots, by tag and by the ids in sViewsWithIds, and
        // fills the array the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActivityLoginSsoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model's message, registered as local field 0.
        super(bindingComponent, root, 1);

        this.container = (FrameLayout) bindings[0];
        // The container and message tags served only to find these views while mapping, so they
        // are cleared. The button was found by id and keeps its tag.
        this.container.setTag(null);
        this.message = (TextView) bindings[1];
        this.message.setTag(null);
        this.buttonSkipLogin = (Button) bindings[2];

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoginSSOViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public LoginSSOViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(LoginSSOViewModel viewModel) {
        this.mViewModel = viewModel;
        // The lock matches the one executeBindings takes, so a bit set here is either seen by the
        // running pass or left for the next one.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, so any other id returns false.
                return onMessageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onMessageChanged(ObservableField<String> field, int fieldId) {
        // A field holds one value, so any change to it arrives as _all.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the copy under the lock means a change that arrives during this pass sets
            // fresh bits for another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginSSOViewModel viewModel = this.mViewModel;
        ObservableField<String> messageField = null;
        String text = null;

        // 0x7 covers all three bits. Example: a new view model sets bit 2, and 2 & 7 = 2, so the
        // text is rebound.
        if ((dirtyFlags & 0x7) != 0) {
            if (viewModel != null) {
                messageField = viewModel.getMessage();
            }
            // Observation follows the current view model, and stops when there is none.
            this.updateRegistration(0, messageField);

            if (messageField != null) {
                // With no view model, text stays null and the message view is emptied.
                text = messageField.get();
            }
            TextViewBindingAdapter.setText(message, text);
        }
    }
}
