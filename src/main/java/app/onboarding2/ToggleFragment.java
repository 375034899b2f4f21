/*
 * Base for onboarding steps that show one switch. It inflates the toggle layout into a data
 * binding and keeps the switch value across recreation under "switchState". onViewCreated sets the
 * initial value from saved state or isSwitchDefault(), then attaches CheckedListener to keep the
 * binding in step with the switch and FocusHighlightListener to the label. Up and down navigation
 * moves between the label and the switch through the state field, calling onSwitchOn on the way
 * back up. binding is set only in onCreateView, so every other method needs the view to be created
 * first.
 */
package app.onboarding2;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToggleSettingBinding;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToggleFragment extends BaseOnboardingFragment {
    public ToggleSettingBinding binding;
    /**
     * state is 1 at start. canMoveDown from 1 sets 0 and focuses the toggle, and canMoveUp from 0
     * sets 1 and calls onSwitchOn. Any other press goes to the superclass.
     */
    public int state = 1;

    static {
        // Creates and discards a Companion when the class loads. Nothing keeps a reference to it.
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean canMoveUp() {
        if (this.state != 0) {
            return super.canMoveUp();
        }
        this.state = 1;
        onSwitchOn();
        return true;
    }

    @Override
    public boolean canMoveDown() {
        if (this.state != 1) {
            return super.canMoveDown();
        }
        this.state = 0;
        ToggleSettingBinding toggleSettingBinding = this.binding;
        if (toggleSettingBinding != null) {
            toggleSettingBinding.toggle.requestFocus();
            return true;
        }
        // throw null raises NullPointerException when the view has not been created yet.
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ToggleSettingBinding toggleSettingBinding = this.binding;
        if (toggleSettingBinding != null) {
            // Saves the switch's current checked state, which onViewCreated reads back under the
            // same key.
            outState.putBoolean("switchState", toggleSettingBinding.toggle.isChecked());
        } else {
            throw null;
        }
    }

    /**
     * Hook with no default behaviour, run when canMoveUp leaves the switch.
     */
    public void onSwitchOn() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_toggle, container, false);
        // A null result from DataBindingUtil.inflate means no binding was produced, which throws
        // NullPointerException.
        if (inflated != null) {
            this.binding = (ToggleSettingBinding) inflated;
            return getBinding().getRoot();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Gives the first-time switch value, true here. Subclasses may override it to change that
     * value.
     */
    public boolean isSwitchDefault() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key check matters because Bundle.getBoolean returns false for a missing key, which
        // would override the default.
        if (savedInstanceState == null || !savedInstanceState.containsKey("switchState")) {
            getBinding().setChecked(isSwitchDefault());
        } else {
            getBinding().setChecked(savedInstanceState.getBoolean("switchState"));
        }
        getBinding().toggle.setOnCheckedChangeListener(new CheckedListener(this));
        getBinding().label.setOnFocusChangeListener(new FocusHighlightListener(this));
        getBinding().executePendingBindings();
    }

    public final ToggleSettingBinding getBinding() {
        ToggleSettingBinding toggleSettingBinding = this.binding;
        if (toggleSettingBinding != null) {
            return toggleSettingBinding;
        }
        throw null;
    }
}
