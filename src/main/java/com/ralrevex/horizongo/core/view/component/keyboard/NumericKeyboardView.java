/*
 * Builds eleven TextViews in the constructor so that a child's index is also the value of its key.
 * selectedItem and active decide the highlight through updateKeys, which every setter calls.
 * handleKeyDown either moves selectedItem or sends a value through press to selectionListener;
 * press is the only route to the listener and returns false when none is set, so the key then goes
 * unconsumed.
 */
package com.ralrevex.horizongo.core.view.component.keyboard;

import app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.keys2.SelectKeyChecker;
import app.livetv.keyboard.NumericKeyPressHandler;
import app.ui.font.TypefaceCache;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One row of keys for entering a PIN: the digits 0 to 9 at the items of the same index, then the
 * key that removes the last digit at item 10. The selection listener gets the value of each key
 * pressed, so 10 means remove.
 */
public final class NumericKeyboardView extends HorizonLinearLayout {
    /**
     * Child index and value of the remove key, and the upper bound for selectedItem.
     */
    public static final int KEY_REMOVE = 10;

    /**
     * Starts at 0, the first digit; setSelectedItem keeps it within 0 to 10.
     */
    public int selectedItem;
    /**
     * Only an active keyboard shows its selected key.
     */
    public boolean active;
    public Function1<? super Integer, Unit> selectionListener;

    public NumericKeyboardView(Context context) {
        this(context, null);
    }

    public NumericKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp on every side; at density 2.0 that is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        String font = context.getString(R.string.font_light);
        // The inclusive bound gives eleven keys, indices 0 to 10.
        for (int i = 0; i <= KEY_REMOVE; i++) {
            TextView key = new TextView(context);
            // Item 10 shows a fixed symbol instead of a number.
            key.setText(i == KEY_REMOVE ? "\u2190" : String.valueOf(i));
            key.setGravity(Gravity.CENTER);
            key.setPadding(padding, padding, padding, padding);
            TypefaceCache.INSTANCE.applyTypeface(key, font);
            addView(key);
        }
        setKeyListener(new NumericKeyPressHandler(this));
        // Nothing shows as selected yet, because active starts false.
        updateKeys();
    }

    public final void setSelectionListener(Function1<? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }

    public final void setSelectedItem(int item) {
        // Values outside 0 to 10 are dropped without any change.
        if (item < 0 || item > KEY_REMOVE) {
            return;
        }
        selectedItem = item;
        updateKeys();
    }

    public final int getSelectedItem() {
        return selectedItem;
    }

    public final void activate() {
        active = true;
        updateKeys();
    }

    public final void deactivate() {
        active = false;
        updateKeys();
    }

    /**
     * Left and right move between the keys, select presses the selected key, and the number keys
     * and delete of a remote press their key directly. Nothing is handled while disabled.
     */
    public final boolean handleKeyDown(int keyCode) {
        // A disabled keyboard returns false so the event can go elsewhere.
        if (!isEnabled()) {
            return false;
        }
        // The digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 gives the value 7; a
        // digit press does not move the selection.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return press(keyCode - KeyEvent.KEYCODE_0);
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return press(KEY_REMOVE);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // At the first key left is refused, so focus may leave the row; right does the same at
            // the remove key.
            if (selectedItem == 0) {
                return false;
            }
            setSelectedItem(selectedItem - 1);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (selectedItem == KEY_REMOVE) {
                return false;
            }
            setSelectedItem(selectedItem + 1);
            return true;
        }
        // Tested after the digit, delete and arrow keys, so those are never taken as select.
        if (SelectKeyChecker.INSTANCE.isSelectKey(keyCode)) {
            return press(selectedItem);
        }
        return false;
    }

    /**
     * Returns whether a listener received the value; callable directly with any value.
     */
    public final boolean press(int value) {
        if (selectionListener == null) {
            return false;
        }
        selectionListener.invoke(value);
        return true;
    }

    public final void updateKeys() {
        int highlight = ContextCompat.getColor(getContext(), R.color.interaction);
        int idle = ContextCompat.getColor(getContext(), R.color.moonlight);
        for (int i = 0; i < getChildCount(); i++) {
            TextView key = (TextView) getChildAt(i);
            // An inactive keyboard highlights nothing yet keeps selectedItem, so activate shows
            // the same key again.
            boolean selected = active && i == selectedItem;
            key.setSelected(selected);
            key.setTextColor(selected ? highlight : idle);
        }
    }
}
