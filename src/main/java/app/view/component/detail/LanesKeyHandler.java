/*
 * Key handler for a DetailLanesView that reports whether a key code and its KeyEvent were
 * consumed. It sends key presses through the shared KeyHandler dispatch for this view.
 */
package app.view.component.detail;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LanesKeyHandler extends Lambda implements Function2 {
    public final DetailLanesView view;

    /**
     * Action 0 is ACTION_DOWN. Only key-down events reach dispatchKeyCode; other actions return
     * false.
     */
    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && app.keys.KeyHandler.DefaultImpls.dispatchKeyCode(view, keyCode);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The key code comes boxed as a Number because Function2 is untyped. The KeyEvent cast
        // throws if the second argument has another type.
        int keyCode = ((Number) p1).intValue();
        return handleKey(keyCode, (KeyEvent) p2);
    }

    public LanesKeyHandler(DetailLanesView detailLanesView) {
        super(2);
        view = detailLanesView;
    }
}
