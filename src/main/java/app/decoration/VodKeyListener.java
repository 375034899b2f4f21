/*
 * Key callback that VodControlsDecoration.createBinding sets on the controls layout. It forwards
 * each key code to the decoration's PlaybackController and picks which controller method answers
 * by the event's action.
 */
package app.decoration;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VodKeyListener extends Lambda<Boolean> implements Function2<Integer, KeyEvent, Boolean> {
    public final VodControlsDecoration owner;

    public final boolean onKey(int keyCode, KeyEvent event) {
        // Actions other than ACTION_DOWN go to handleKeyCode. A down press first
        // checks isRepeatableKey, and otherwise returns the result of clearPending.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return owner.getVodController().handleKeyCode(keyCode);
        } else {
            boolean isRepeatableKey = owner.getVodController().isRepeatableKey(keyCode);
            if (isRepeatableKey) {
                // Always true at this point.
                return isRepeatableKey;
            } else {
                return owner.getVodController().clearPending();
            }
        }
    }

    @Override public Boolean invoke(Integer keyCode, KeyEvent keyEvent) {
        // Unboxes keyCode, so a null code throws NullPointerException.
        return Boolean.valueOf(onKey(keyCode.intValue(), keyEvent));
    }

    public VodKeyListener(VodControlsDecoration owner) {
        super(2);
        this.owner = owner;
    }
}
