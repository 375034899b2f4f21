/*
 * Sends the select key to target.canMenu(): on key-down of a key that SelectKeyChecker accepts,
 * the boolean that canMenu() returns decides whether the event is consumed.
 */
package app.profile.step;

import android.view.KeyEvent;
import android.view.View;

import app.keys2.SelectKeyChecker;

public final class DpadKeyListener implements View.OnKeyListener
{
    public final CreateProfileFragment target;

    public DpadKeyListener(CreateProfileFragment target){
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up events and all other keys return false and pass on unhandled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (SelectKeyChecker.INSTANCE.isSelectKey(keyCode)) {
                return this.target.canMenu();
            }
        }

        return false;
    }
}
