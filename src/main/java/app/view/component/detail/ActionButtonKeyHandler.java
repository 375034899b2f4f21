/*
 * Key handler for a DetailActionButtonView that takes a key code and a KeyEvent and reports
 * whether the key was consumed. It routes key presses through the shared KeyHandler dispatch for
 * this view.
 */
package app.view.component.detail;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.detail.DetailActionButtonView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ActionButtonKeyHandler extends Lambda implements Function2 {
    public final DetailActionButtonView view;

    /**
     * Action 0 is ACTION_DOWN. Only key-down events reach dispatchKeyCode; other actions return false
     * without calling it.
     */
    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && app.keys.KeyHandler.DefaultImpls.dispatchKeyCode(view, keyCode);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Function2 arguments are untyped, so the key code arrives boxed as a Number and is
        // unboxed here. A second argument that is not a KeyEvent throws ClassCastException.
        int keyCode = ((Number) p1).intValue();
        return handleKey(keyCode, (KeyEvent) p2);
    }

    public ActionButtonKeyHandler(DetailActionButtonView detailActionButtonView) {
        super(2);
        view = detailActionButtonView;
    }
}
