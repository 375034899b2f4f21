/*
 * Adapts KeyInterceptView key calls to FocusFragment: key-down is answered by isRepeatableKey, and
 * every other action returns false without calling handleKeyUp.
 */
package app.overlay;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FocusFragmentKeyListener extends Lambda implements Function2 {
    public FocusFragmentKeyListener(FocusFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return this.fragment.isRepeatableKey(keyCode);
        }
        return false;
    }

    @Override
    public Object invoke(Object keyCode, Object event) {
        // Unboxes the key code from any Number and boxes the result; a non-KeyEvent second
        // argument fails the cast.
        return Boolean.valueOf(handleKey(((Number) keyCode).intValue(), (KeyEvent) event));
    }

    public final FocusFragment fragment;
}
