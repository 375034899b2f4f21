package app.lifecycle3;

import android.view.KeyEvent;

public interface KeyInterceptView {
    /**
     * Takes a callback of an Integer and a KeyEvent that returns a Boolean.
     */
    void setKeyListener(i.f.a.c_2<? super Integer, ? super KeyEvent, Boolean> listener);
}
