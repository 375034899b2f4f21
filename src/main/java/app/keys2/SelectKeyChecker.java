/*
 * Decides whether an Android key code counts as a select press: D-pad center, gamepad button 5,
 * Enter or numeric-keypad Enter.
 */
package app.keys2;

import android.view.KeyEvent;

public final class SelectKeyChecker {
    public static final SelectKeyChecker INSTANCE = new SelectKeyChecker();

    public final boolean isSelectKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_5
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }
}
