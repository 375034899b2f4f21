/*
 * HorizontalScrollView that handles keys only while its hasFocus flag is on. The flag comes from
 * the horizon_focus attribute, defaults to false, and can be changed through setHasFocus. When it
 * is on, each key event is offered to the children from last to first. Only visible, enabled
 * children that are view groups or focusable get it, and the first one to consume it wins.
 * Otherwise the optional key listener decides. The left fading edge is always turned off.
 */
package com.ralrevex.horizongo.core.view.arch;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.lifecycle3.KeyInterceptView;

import kotlin.jvm.functions.Function2;

public class HorizonHorizontalScrollView extends HorizontalScrollView implements KeyInterceptView {
    /**
     * Fallback handler for keys the children leave unconsumed. Null makes dispatchKeyEvent return
     * false.
     */
    public Function2<? super Integer, ? super KeyEvent, Boolean> keyListener;
    public boolean hasFocus;

  public HorizonHorizontalScrollView(Context context) {
        this(context, null);
    }

  public HorizonHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

  public HorizonHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the flag with defStyleRes 0, so no default style resource applies.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizonHorizontalScrollView, defStyleAttr, 0);
        hasFocus = ta.getBoolean(R.styleable.HorizonHorizontalScrollView_horizon_focus, false);
        ta.recycle();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An unfocused instance reports every key as unhandled and never reaches the children or
        // the listener.
        if (!hasFocus) {
            return false;
        }
        // The superclass dispatch is skipped entirely, so the scroll view's built-in key handling
        // does not run from here. Only the children and the listener can react.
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

  /**
   * Returning 0 means the left fading edge is never drawn, whatever the scroll position.
   */
  @Override
  public float getLeftFadingEdgeStrength() {
    return 0;
  }
}
