/*
 * Views implementing this take a key listener called with a key code and KeyEvent.
 */
package app.lifecycle3;

import android.view.KeyEvent;

public interface KeyInterceptView {
    void setKeyListener(kotlin.jvm.functions.Function2<? super Integer, ? super KeyEvent, Boolean> listener);
}
