/*
 * Adapts a KeyInterceptView's two-argument key callback to ContentFragment: key-down events are
 * answered by isRepeatableKey, and every other action is answered by handleKeyUp.
 */
package app.overlay;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentFragmentKeyListener extends Lambda implements Function2 {
    public ContentFragmentKeyListener(ContentFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN ? this.fragment.isRepeatableKey(keyCode) : this.fragment.handleKeyUp(keyCode);
    }

    @Override
    public Object invoke(Object keyCode, Object event) {
        // Unboxes the key code from any Number and boxes the boolean result; a second argument
        // that is not a KeyEvent fails the cast.
        return Boolean.valueOf(handleKey(((Number) keyCode).intValue(), (KeyEvent) event));
    }

    public final ContentFragment fragment;
}
