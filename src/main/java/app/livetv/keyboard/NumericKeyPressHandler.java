package app.livetv.keyboard;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.keyboard.NumericKeyboardView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a two-argument Kotlin function to key handling; invoke unboxes the key code and passes
 * the event through.
 */
public final class NumericKeyPressHandler extends Lambda implements Function2 {
    public final NumericKeyboardView keyboard;

    public NumericKeyPressHandler(NumericKeyboardView keyboard) {
        super(2);
        this.keyboard = keyboard;
    }

    public final boolean onKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return this.keyboard.handleKeyDown(keyCode);
        }
        return false;
    }

    @Override
    public Object invoke(Object keyCode, Object event) {
        return onKey(((Number) keyCode).intValue(), (KeyEvent) event);
    }
}
