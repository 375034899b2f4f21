/*
 * Binds a login form layout to a BootstrapMessageViewModel. The layout has two edit fields, three
 * buttons and three text views. Each change sets one bit in dirtyFlags: 0x1 for the title
 * observable, 0x2 for the message observable, 0x4 from setFormViewModel and 0x8 from
 * invalidateAll. Every setter ORs its bit and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views those bits select. The edit fields are two-way: text
 * watchers report typing through titleCallback and headCallback.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.percentlayout.widget.PercentRelativeLayout;

import app.base2.BindingIds;
import app.base2.FeatureFlagResources;
import app.base2.ResourceIds;
import c.i.a.a.h.J.login.BootstrapMessageViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.BackInterceptingEditText;

public class ActivityLoginManualBinding extends FormBindingBase {
    
    public static final IncludedLayouts includes = null;
    /**
     * Maps two view id resources to slots 7 and 8, so mapBindings places the text views with those
     * ids there in its result array.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Handed to the edit fields' text watchers in executeBindings: titleCallback goes to
     * emailField and headCallback to passwordField.
     */
    public InverseBindingListener titleCallback = new TextSyncListener(this);
    public InverseBindingListener headCallback = new TitleTextListener(this);
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass; the
     * constructor's call to invalidateAll then narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    public final PercentRelativeLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.text_page_title, 7);
        viewsWithIds.put(ResourceIds.text_head_title, 8);
    }

    public ActivityLoginManualBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 9 views into the array whose indices the three-argument constructor below
        // relies on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and stored through setFormViewModel; any other id
        // returns false and changes nothing.
        if (BindingIds.viewModel == variableId) {
            setFormViewModel((BootstrapMessageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title observable and 1 the message observable, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String> ) object, fieldId);
            case 1:
                return onChangeHead((ObservableField<String> ) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 alone selects every block in executeBindings,
                // because each mask tested there (0x8, 0xf, 0xd, 0xe) contains it.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    public ActivityLoginManualBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two observables registered in executeBindings; slot 0 is
        // the root layout, and slots 7 and 8 are the id-mapped text views.
        super(bindingComponent, root, 2
            , (Button) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (BackInterceptingEditText) bindings[2]
            , (BackInterceptingEditText) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        // Clears the tags on the bound views now that mapBindings has resolved them.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first executeBindings styles, shows or hides and wires every view.
        invalidateAll();
    }

    @Override
    public void setFormViewModel(BootstrapMessageViewModel formViewModel) {
        this.formViewModel = formViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the title mask (0xd) and the message mask (0xe), so a new model
            // causes both observables to be re-read and re-registered on the new model's
            // instances.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeTitle(ObservableField<String>  objectField, int fieldId) {
        // Reacts only to the _all field id, meaning the whole observable changed; returning true
        // lets the base class schedule a rebind, while any other id returns false and schedules
        // nothing.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one model even if setFormViewModel
        // runs meanwhile.
        BootstrapMessageViewModel formViewModel = this.formViewModel;
        java.lang.String titleGet = null;
        java.lang.String messageGet = null;

        // Runs only on a full invalidation; the bit it picks, 0x20 or 0x10, goes into the local
        // copy only, and the visibility step below reads the resource again.
        if ((dirtyFlags & 0x8L) != 0) {
                // read @bool/has_country_selector
                boolean hasCountrySelector = primaryButton.getResources().getBoolean(FeatureFlagResources.has_country_selector);
                if ((dirtyFlags & 0x8L) != 0) {
                    if (hasCountrySelector) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: a title change sets 0x1; 0x1 & 0xd is nonzero but 0x1 & 0xe is zero, so
                // only the title is re-read and only passwordField is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField<String> title = null;
                        if (formViewModel != null) {
                            // read formViewModel.title
                            title = formViewModel.getTitleText();
                        }
                        // Re-points slot 0 at the current observable, even when it is null, so
                        // later title changes reach onFieldChange case 0; a null model leaves
                        // titleGet null.
                        updateRegistration(0, title);

                        if (title != null) {
                            // read formViewModel.title.get()
                            titleGet = title.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<String> message = null;
                        if (formViewModel != null) {
                            // read formViewModel.message
                            message = formViewModel.getMessageText();
                        }
                        // Same for slot 1 and the message observable, whose changes reach
                        // onFieldChange case 1.
                        updateRegistration(1, message);

                        if (message != null) {
                            // read formViewModel.message.get()
                            messageGet = message.get();
                        }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                // the primary button is only shown when a country selector exists
                primaryButton.setVisibility(!primaryButton.getResources().getBoolean(FeatureFlagResources.has_country_selector) ? View.GONE : View.VISIBLE);

                ViewStyler.setText(primaryButton, primaryButton.getResources().getString(R.string.font_light));
                ViewStyler.setText(secondaryButton, secondaryButton.getResources().getString(R.string.font_light));
                ViewStyler.setText(tertiaryButton, tertiaryButton.getResources().getString(R.string.font_light));

                // two-way binding of the edit texts
                TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, titleCallback);
                // Typing in passwordField is reported through headCallback.
                TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, headCallback);

                ViewStyler.setText(messageView, messageView.getResources().getString(R.string.font_light));
        }

        if ((dirtyFlags & 0xeL) != 0) {
                // The message text goes into emailField; TextViewBindingAdapter.setText leaves a
                // field alone when its text already equals the value, so echoes from the watcher
                // do not loop.
                TextViewBindingAdapter.setText(this.emailField, messageGet);
        }

        if ((dirtyFlags & 0xdL) != 0) {
                // The title text goes into passwordField, under the same 0xd mask that was used to
                // read it.
                TextViewBindingAdapter.setText(this.passwordField, titleGet);
        }
    }

    public final boolean onChangeHead(ObservableField<String>  objectField, int fieldId) {
        // Mirrors onChangeTitle for local field 1, setting bit 0x2 so that only the message block
        // (mask 0xe) reruns.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
