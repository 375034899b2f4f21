/*
 * An edit text that lets its owner handle the Back key or a gamepad B button before the input
 * method gets it. With a listener set, a key-down for either key returns the listener's answer and
 * does not reach the default handling. With no listener, on key-up, or for any other key, the
 * default pre-IME handling runs.
 */
package com.ralrevex.horizongo.core.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import app.keys2.SelectKeyChecker;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;

public final class BackInterceptingEditText extends AppCompatEditText {
    public Function0<Boolean> backListener;

    public BackInterceptingEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BackInterceptingEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The field is read once into a local, so a concurrent reassignment cannot swap it
            // between the null check and the call.
            Function0<Boolean> backListener = this.backListener;
            if (backListener != null) {
                SelectKeyChecker keyChecker = SelectKeyChecker.INSTANCE;
                if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                    // The listener's result becomes the return value: true marks the key as
                    // handled, and false is returned as is, without calling the superclass.
                    return backListener.invoke();
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final Function0<Boolean> getBackListener() {
        return this.backListener;
    }

    public final void setBackListener(Function0<Boolean> listener) {
        this.backListener = listener;
    }
}
