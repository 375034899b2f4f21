/*
 * A Kotlin two-argument function over a key code and a KeyEvent that yields true only for a
 * key-down whose code VodPlayerPresenter.isRepeatableKey accepts. The boxed invoke unboxes the
 * code and delegates to the primitive overload.
 */
package app.decoration;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class KeyDownHandler extends Lambda<Boolean> implements Function2<Integer, KeyEvent, Boolean> {
    public final VodPlayerPresenter fragment;

    public KeyDownHandler(VodPlayerPresenter vodPlayerPresenter) {
        super(2);
        this.fragment = vodPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function2
    public Boolean invoke(Integer keyCode, KeyEvent keyEvent) {
        return Boolean.valueOf(invoke(keyCode.intValue(), keyEvent));
    }

    /**
     * Because of short-circuiting, the presenter is consulted only for ACTION_DOWN events.
     */
    public final boolean invoke(int keyCode, KeyEvent keyEvent) {
        // Only key-down events are forwarded
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && this.fragment.isRepeatableKey(keyCode);
    }
}
