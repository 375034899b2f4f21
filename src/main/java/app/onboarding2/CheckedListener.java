/*
 * Mirrors every checked-state change of the switch into the ToggleFragment's binding by calling
 * setChecked with the new value.
 */
package app.onboarding2;

import android.widget.CompoundButton;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleFragment toggle;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.toggle.getBinding().setChecked(isChecked);
    }

    public CheckedListener(ToggleFragment toggle) {
        this.toggle = toggle;
    }
}
