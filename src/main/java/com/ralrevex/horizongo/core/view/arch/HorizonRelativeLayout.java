/*
 * RelativeLayout variant whose key handling is gated by the hasFocus flag. The flag is read from
 * horizon_focus, false by default, and can be changed with setHasFocus. When the flag is on,
 * children are tried from the last one added to the first, and only visible, enabled children that
 * are groups or focusable are tried. The first child to consume the event ends the dispatch. If
 * none does, the optional key listener gets the key code and the event.
 */
package com.ralrevex.horizongo.core.view.arch;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.lifecycle3.KeyInterceptView;
import app.lifecycle3.LifecycleRelativeLayout;

import kotlin.jvm.functions.Function2;

public class HorizonRelativeLayout extends LifecycleRelativeLayout implements KeyInterceptView {
    /**
     * Fallback invoked with the key code and the event. Null means unconsumed keys return false.
     */
    public Function2<? super Integer, ? super KeyEvent, Boolean> keyListener;
    public boolean hasFocus;

    public HorizonRelativeLayout(Context context) {
        this(context, null);
    }

    public HorizonRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      // defStyleRes 0 means only the attributes and the theme attribute defStyleAttr can set the
      // flag.
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizonRelativeLayout, defStyleAttr, 0);
      hasFocus = ta.getBoolean(R.styleable.HorizonRelativeLayout_horizon_focus, false);
        ta.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the flag is off, the event is reported unhandled without reaching any child or the
        // listener.
        if (!hasFocus) {
            return false;
        }
        // Reverse order favours children declared later, which sit on top in a RelativeLayout.
        // super.dispatchKeyEvent is never called.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE
                  && child.isEnabled()
                  && (child instanceof ViewGroup || child.isFocusable())
                  && child.dispatchKeyEvent(event)) {
                return true;
            }
        }

        Function2<Integer, KeyEvent, Boolean> keyListener = getKeyListener();
        return keyListener != null && keyListener.invoke(event.getKeyCode(), event);
    }

    @Override
    public void setKeyListener(Function2<? super Integer, ? super KeyEvent, Boolean> keyListener) {
        this.keyListener = keyListener;
    }

  public final boolean getHasFocus() {
        return hasFocus;
    }

  public final void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    @SuppressWarnings("unchecked")
    public Function2<Integer, KeyEvent, Boolean> getKeyListener() {
        return (Function2<Integer, KeyEvent, Boolean>) keyListener;
    }
}
