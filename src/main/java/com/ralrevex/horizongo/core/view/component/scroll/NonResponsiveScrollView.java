/*
 * ScrollView that can be pinned to a fixed scroll position, never passes focus on to its children,
 * and handles keys only while its focus flag is set. Once a target is set, every scrollTo call
 * goes to the target instead of the requested point. Key events go first to visible children that
 * can take them, then to an optional listener that receives the key code and the event. The focus
 * flag comes from a styled attribute and can be changed later.
 */
package com.ralrevex.horizongo.core.view.component.scroll;

import app.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.lifecycle3.KeyInterceptView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NonResponsiveScrollView extends ScrollView implements KeyInterceptView {
    // desired scroll position
    public int targetX;
    public int targetY;

    public boolean hasFocus;
    public Function2<? super Integer, ? super KeyEvent, Boolean> keyListener;

    {
        // A value of -1 means no target is set, so scrollTo uses the requested coordinates.
        targetX = -1;
        targetY = -1;
    }

    public NonResponsiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the horizon_focus attribute with a default of false; recycle releases the
        // TypedArray once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NonResponsiveScrollView, defStyleAttr, 0);

        setHasFocus(a.getBoolean(R.styleable.NonResponsiveScrollView_horizon_focus, false));

        a.recycle();
    }

    // Default-argument constructor: set bits in defaultMask select the default values
    public NonResponsiveScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask,
            DefaultConstructorMarker marker) {
        // Bit 2 nulls attrs and bit 4 zeroes defStyleAttr.
        this(context, (defaultMask & 2) != 0 ? null : attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public NonResponsiveScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    public NonResponsiveScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public final void setScrollTarget(int x, int y) {
        targetX = x;
        targetY = y;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only targetX is checked, so a negative x with any y clears pinning; setting x to 0 or
        // more pins both axes.
        if (targetX < 0) {
            super.scrollTo(x, y);
        } else {
            super.scrollTo(targetX, targetY);
        }
    }

    @Override
    public boolean awakenScrollBars() {
        // Shows the scrollbars with no start delay and requests an invalidate.
        return awakenScrollBars(0, true);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Reports success without calling super, so focus is never moved into a child through this
        // path.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With the flag off the event is left unhandled here, and neither children nor the
        // listener see it.
        if (!getHasFocus()) return false;

        int childCount = getChildCount();
        View child;

        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);

            // Skips hidden children and plain views that can't take focus; any visible ViewGroup
            // still gets the event.
            if (child.getVisibility() != View.VISIBLE || !(child instanceof ViewGroup) && !child.isFocusable())
                continue;

            // The first child that consumes the event stops the search.
            if (child.dispatchKeyEvent(event)) return true;
        }

        Function2<Integer, KeyEvent, Boolean> keyListener;

        if ((keyListener = getKeyListener()) != null) {
            // The listener's result decides whether the event counts as handled.
            return keyListener.invoke(event.getKeyCode(), event);
        }

        return false;
    }

    public boolean getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public Function2<Integer, KeyEvent, Boolean> getKeyListener() {
        return (Function2<Integer, KeyEvent, Boolean>) keyListener;
    }

    @Override
    public void setKeyListener(Function2<? super Integer, ? super KeyEvent, Boolean> keyListener) {
        this.keyListener = keyListener;
    }
}
