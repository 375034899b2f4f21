package com.ralrevex.horizongo.core.view.component.switchbuttons;

import app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.keys2.SelectKeyChecker;
import app.ui.switches.SwitchButtonItem;
import app.ui.switches.SwitchButtonKeyListener;
import app.ui.switches.SwitchButtonView;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of switch buttons with a thin divider between two buttons, so the buttons sit at the even
 * child indices. All indices here are child indices. The selected button follows the remote; the
 * active one is the switch that is on, and activating a button passes its position among the buttons (the
 * index of its SwitchButtonItem: child index / 2) to the listener.
 */
public final class SwitchButtonsView extends HorizonLinearLayout {
    public int selectedIndex;
    public int activeIndex;
    public Function1<? super Integer, Unit> selectionListener;

    public SwitchButtonsView(Context context) {
        this(context, null);
    }

    public SwitchButtonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setKeyListener(new SwitchButtonKeyListener(this));
    }

    public final void populate(List<SwitchButtonItem> items) {
        removeAllViews();
        int dividerWidth = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.moonlight_20));
                addView(divider, new LinearLayout.LayoutParams(dividerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            SwitchButtonView button = new SwitchButtonView(getContext(), null, 0);
            button.setText(items.get(i).getTitle());
            addView(button);
        }
        if (selectedIndex >= getChildCount()) {
            selectedIndex = 0;
        }
        updateButtons();
    }

    public final void setSelectionListener(Function1<? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final int getActiveIndex() {
        return activeIndex;
    }

    // Bit 2 of the mask means notify was omitted; it defaults to false.
    public static void selectSwitch$default(SwitchButtonsView view, int index, boolean notify, int mask, Object marker) {
        view.selectSwitch(index, (mask & 2) == 0 && notify);
    }

    /**
     * Only a button's index is taken; a divider's or one outside the row is ignored.
     */
    public final void selectSwitch(int index, boolean notify) {
        if (index < 0 || index >= getChildCount() || index % 2 != 0) {
            return;
        }
        selectedIndex = index;
        updateButtons();
        if (notify && selectionListener != null) {
            selectionListener.invoke(index / 2);
        }
    }

    public final void setSwitchActive(int index) {
        activeIndex = index;
        updateButtons();
    }

    public final void activateSelected() {
        setSwitchActive(selectedIndex);
        if (selectionListener != null) {
            selectionListener.invoke(selectedIndex / 2);
        }
    }

    public final boolean hasSwitchFocus() {
        return getHasFocus();
    }

    /**
     * Returns false, and takes no focus, while the row has no buttons.
     */
    public final boolean setFocus(boolean focus) {
        if (focus && getChildCount() == 0) {
            return false;
        }
        setHasFocus(focus);
        updateButtons();
        return true;
    }

    /**
     * Left along the buttons (a header inside a list asks this for left): false from the first button, so the
     * focus may leave to the left only from there.
     */
    public final boolean canMoveOut() {
        return handleKeyDown(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    public final boolean handleKeyDown(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (selectedIndex - 2 < 0) {
                return false;
            }
            selectSwitch(selectedIndex - 2, false);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (selectedIndex + 2 >= getChildCount()) {
                return false;
            }
            selectSwitch(selectedIndex + 2, false);
            return true;
        }
        if (SelectKeyChecker.INSTANCE.isSelectKey(keyCode) && getChildCount() > 0) {
            activateSelected();
            return true;
        }
        return false;
    }

    // Button states drive SwitchButtonView's text colours: selected while focused, activated when on.
    public final void updateButtons() {
        for (int i = 0; i < getChildCount(); i += 2) {
            View button = getChildAt(i);
            button.setSelected(getHasFocus() && i == selectedIndex);
            button.setActivated(i == activeIndex);
        }
    }
}
