/*
 * Key callback bound to a SwitchButtonsView that sends key-down codes to its handleKeyDown and
 * returns whether the key was consumed.
 */
package app.ui.switches;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.switchbuttons.SwitchButtonsView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SwitchButtonKeyListener extends Lambda implements Function2 {
    public final SwitchButtonsView switchButtons;

    public Object invoke(Object keyCode, Object keyEvent) {
        // The key code must be a Number and the event a KeyEvent. The boolean result is boxed to
        // fit Function2.
        return Boolean.valueOf(onKey(((Number) keyCode).intValue(), (KeyEvent) keyEvent));
    }

    public SwitchButtonKeyListener(SwitchButtonsView switchButtonsView) {
        super(2);
        this.switchButtons = switchButtonsView;
    }

    public final boolean onKey(int keyCode, KeyEvent keyEvent) {
        // Up events never reach the switch buttons and are reported as not handled.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The view alone decides whether a pressed key counts as handled.
            return this.switchButtons.handleKeyDown(keyCode);
        }
        return false;
    }
}
