/*
 * Handles remote-control keys on a player screen for the ExtendedKeyHandler dispatch. Events
 * arrive through invoke as a key code and a KeyEvent. Key-down goes to isRepeatableKey and every
 * other action to handleKeyUp, and both route into the shared ExtendedKeyHandlerKt helpers. For
 * menu, select, up and right, the overlay controller is first asked to show a message for the
 * current url. Up and right otherwise toggle the player's controls and focus. The other keys use
 * the interface's default handling.
 */
package app.frequency.video.player;

import android.app.Activity;
import android.view.KeyEvent;

import app.keys.ExtendedKeyHandler;
import app.player.nowplaying.OverlayController;

import kotlin.jvm.functions.Function2;

public final class PlayerKeyHandler implements ExtendedKeyHandler, Function2 {
    public final Activity activity;
    public final OverlayController controller;
    /**
     * Last code stored through setKeyCode; -1 until one is set.
     */
    public int keyCode;
    /**
     * Handed to the overlay controller for the menu, select, up and right keys; empty until setUrl
     * is called.
     */
    public String url;

    public PlayerKeyHandler(Activity activity, OverlayController controller) {
        this.activity = activity;
        this.controller = controller;
        keyCode = -1;
        url = "";
    }

    @Override
    public boolean canBack() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canBack(this);
    }

    @Override
    public boolean canMenu() {
        // The key counts as handled only when the controller showed a message for the url;
        // otherwise it is reported unhandled.
        if (!controller.showMessage(url)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canRewind() {
        return ExtendedKeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return ExtendedKeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canSelect() {
        if (!controller.showMessage(url)) {
            return false;
        }

        return true;
    }

    @Override
    public boolean canMoveUp() {
        // Up is always consumed. When no message was shown for the url, the player's controls are
        // hidden and focus moves to the overlay controls.
        if (!controller.showMessage(url)) {
            controller.getPlayerHost().getPlayer().hideControls();
            controller.getControls().focus();
        }

        return true;
    }

    @Override
    public boolean canMoveDown() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canMoveDown(this);
    }

    @Override
    public boolean canMoveLeft() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canMoveLeft(this);
    }

    @Override
    public boolean canMoveRight() {
        // Right mirrors up: it shows the player's controls and takes focus away from the overlay
        // controls.
        if (!controller.showMessage(url)) {
            controller.getPlayerHost().getPlayer().showControls();
            controller.getControls().unfocus();
        }

        return true;
    }

    @Override
    public boolean canPlay() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canPause(this);
    }

    @Override
    public boolean canStop() {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.canStop(this);
    }

    @Override
    public int getKeyCode() {
        return keyCode;
    }

    @Override
    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public boolean isFocusable() {
        // The key dispatch asks this for back (canBack answers the rewind key). Back first tries
        // to hide the overlay, and the activity finishes only when nothing was hidden. The key is
        // always reported as consumed.
        if (!controller.hideOverlay()) {
            activity.finish();
        }

        return true;
    }

    @Override
    public boolean isRepeatableKey(int keyCode) {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.setAndHandleKeyCode(this, keyCode);
    }

    public boolean handleKeyUp(int keyCode) {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.releaseKeyCode(this, keyCode);
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return ExtendedKeyHandler.ExtendedKeyHandlerKt.dispatchKeyCode(this, keyCode);
    }

    @Override
    public Object invoke(Object keyCode, Object keyEvent) {
        // The key code arrives boxed, so any Number is accepted. A second argument that is not a
        // KeyEvent fails the cast.
        return handleKey(((Number) keyCode).intValue(), (KeyEvent) keyEvent);
    }

    public Boolean handleKey(int keyCode, KeyEvent keyEvent) {
        // Any action other than ACTION_DOWN, including ACTION_MULTIPLE, is treated as a key
        // release.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return isRepeatableKey(keyCode);
        } else {
            return handleKeyUp(keyCode);
        }
    }

    /**
     * Keeps the stored url and the controller's message in step, so later showMessage calls use
     * the same url.
     */
    public final void setUrl(String url) {
        this.url = url;
        this.controller.updateMessage(url);
    }

}
