/*
 * Adapts a KeyInterceptView's two-argument key callback to BaseFragment: key-down goes to
 * isRepeatableKey, any other action goes to handleKeyUp, and that boolean is returned.
 */
package app.overlay;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BaseFragmentKeyListener extends Lambda implements Function2 {
    public BaseFragmentKeyListener(BaseFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN ? this.fragment.isRepeatableKey(keyCode) : this.fragment.handleKeyUp(keyCode);
    }

    @Override
    public Object invoke(Object keyCode, Object event) {
        // Unboxes the key code from any Number and boxes the result; a second argument that is not
        // a KeyEvent fails the cast.
        return Boolean.valueOf(handleKey(((Number) keyCode).intValue(), (KeyEvent) event));
    }

    public final BaseFragment fragment;
}
