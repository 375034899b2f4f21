/*
 * Drives a search header row made of switch buttons and a header label, with key handlers exposed
 * through the PlayerState and StatefulItem overrides. The int headerFocus is the shared state: 0
 * keeps keys on the buttons and 1 parks them on the label. focusSwitches and the state-0 branches
 * flip it together with the views' selected and focus flags. saveState and restoreState carry that
 * state and the selected and active switch across recreation, and setItems reapplies the cached
 * indices after repopulating the buttons.
 */
package app.search.switches;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SwitchButtonsBinding;
import app.state2.PlayerState;
import app.ui.recycler.StatefulItem;
import app.ui.switches.SwitchButtonItem;

import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class SearchSwitchHolder extends RecyclerView.ViewHolder implements StatefulItem, PlayerState {

    public final SwitchButtonsBinding binding;
    /**
     * Registered as the buttons' selection listener in setItems, and also invoked by isPlaying
     * with the fixed value 2 while the label holds focus.
     */
    public final Function1<Integer, Unit> switchListener;
    // 0: the switch buttons hold the focus, 1: the header holds the focus
    public int headerFocus;
    /**
     * selectedSwitch and activeSwitch cache the indices read by restoreState so that setItems can
     * reapply them after populate; saveState reads the live values from the view instead.
     */
    public int selectedSwitch;
    public int activeSwitch;

    static {
        new Companion(null);
    }

    public SearchSwitchHolder(final SwitchButtonsBinding binding,
                              final Function1<? super Integer, Unit> listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.switchListener = (Function1<Integer, Unit>) listener;
    }

    public final SwitchButtonsBinding getBinding() {
        return this.binding;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt("header_focus", this.headerFocus);
        bundle.putInt("selected_switch", this.binding.switchButtons.getSelectedIndex());
        bundle.putInt("active_switch", this.binding.switchButtons.getActiveIndex());
        return bundle;
    }

    public final boolean moveUp() {
        // Goes up to the header only from the buttons, only while no switch holds focus, and only
        // when the header is visible. Returning false lets the parent handle
        // the key.
        if (this.headerFocus == 0 && !this.binding.switchButtons.hasSwitchFocus() && this.binding.secondLabel.getVisibility() == android.view.View.VISIBLE) {
            this.focusSwitches();
            return true;
        } else {
            return false;
        }
    }

    public final boolean moveDown() {
        // Leaving downward always resets to state 0 and clears both highlights; false leaves the
        // move itself to the parent.
        this.headerFocus = 0;
        this.binding.switchButtons.setFocus(false);
        this.binding.secondLabel.setSelected(false);
        return false;
    }

    @Override
    public final boolean allowsDownload() {
        // In state 1 with at least one button, focus goes back to the buttons and true is
        // returned; otherwise the result is true only in state 0 when the buttons report
        // canMoveOut.
        if (this.headerFocus == 1 && this.binding.switchButtons.getChildCount() > 0) {
            this.headerFocus = 0;
            this.binding.secondLabel.setSelected(false);
            this.binding.switchButtons.setFocus(true);
            return true;
        } else {
            return this.headerFocus == 0 && this.binding.switchButtons.canMoveOut();
        }
    }

    /**
     * Right along the buttons (the grid cursor asks the header row for right), then on to the header label when it
     * shows; the buttons' own key listener gets no keys inside a list, which takes them all.
     */
    @Override
    public final boolean allowsPip() {
        if (this.headerFocus != 0) {
            return false;
        }
        if (this.binding.switchButtons.handleKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }
        if (this.binding.secondLabel.getVisibility() == android.view.View.VISIBLE) {
            this.focusSwitches();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isPlaying() {
        // Confirm key: on the buttons it activates the selected switch, and on the label it
        // notifies the listener. Any other headerFocus value does neither, and the key is always
        // consumed.
        switch (this.headerFocus) {
            case 0:
                this.binding.switchButtons.activateSelected();
                break;
            case 1:
                this.switchListener.invoke(2);
        }
        return true;
    }

    @Override
    public boolean isBuffering() {
        return PlayerState.PlayerStateDefaults.isBufferingDefault(this);
    }

    @Override
    public boolean isSeeking() {
        return PlayerState.PlayerStateDefaults.isSeekingDefault(this);
    }

    public final void setActiveSwitch(final int index) {
        // The view receives twice the given index, so 1 becomes 2.
        this.binding.switchButtons.setSwitchActive(index * 2);
    }

    @Override
    public boolean allowsSeek() {
        // Because of the short-circuit, setFocus(true) is tried only in state 0, and a false
        // result from it sends focus to the label instead; in state 1 the label state is applied
        // again.
        if (headerFocus != 0 || !this.binding.switchButtons.setFocus(true)) {
            focusSwitches();
        }
        return StatefulItem.StatefulItemDelegates.allowsSeek(this);
    }

    public final void setItems(final List<SwitchButtonItem> items) {
        binding.switchButtons.populate(items);
        // Mask 2 makes the second argument take its declared default, so the false passed here is
        // ignored. The listener is attached only after the selection and the active switch are
        // applied.
        SwitchButtonsView.selectSwitch$default(this.binding.switchButtons, this.selectedSwitch, false, 2, null);
        binding.switchButtons.setSwitchActive(activeSwitch);
        binding.switchButtons.setSelectionListener(this.switchListener);
    }

    public final void focusSwitches() {
        headerFocus = 1;
        binding.switchButtons.setSelected(false);
        binding.secondLabel.setSelected(true);
        binding.switchButtons.setFocus(false);
    }

    @Override
    public void restoreState(final Bundle state) {
        // Bundle.getInt yields 0 for a missing key, so a bundle without header_focus restores the
        // buttons state.
        headerFocus = state.getInt("header_focus");
        switch (headerFocus) {
            case 0:
                binding.secondLabel.setSelected(false);
                binding.switchButtons.setFocus(true);
                break;
            case 1:
                focusSwitches();
                // Only the label state also pulls view focus onto the row root.
                binding.getRoot().requestFocus();
        }
        this.selectedSwitch = state.getInt("selected_switch");
        this.activeSwitch = state.getInt("active_switch");
        SwitchButtonsView.selectSwitch$default(binding.switchButtons, this.selectedSwitch, false, 2, null);
        binding.switchButtons.setSwitchActive(activeSwitch);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }

}
