package com.ralrevex.horizongo.core.view.component.tabs;

import app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.overlay.TabItem;
import app.ui.font.TypefaceCache;
import app.ui.tabs.TabKeyListener;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One row of tab titles. Left and right move the selection while the row has focus; every
 * selection change that notifies goes to the selection listener with the new index.
 */
public final class TabsView extends HorizonLinearLayout {
    public int selectedIndex = -1;
    public Function1<? super Integer, Unit> selectionListener;

    public TabsView(Context context) {
        this(context, null);
    }

    public TabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setKeyListener(new TabKeyListener(this));
    }

    /**
     * Replaces the tabs. The selection is kept when it still points at a tab, otherwise it is
     * cleared; nothing is notified.
     */
    public final void populate(List<TabItem> items) {
        removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        String font = getContext().getString(R.string.font_light);
        for (TabItem item : items) {
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            TypefaceCache.INSTANCE.applyTypeface(tab, font);
            addView(tab);
        }
        if (selectedIndex >= items.size()) {
            selectedIndex = -1;
        }
        updateTabs();
    }

    public final void setSelectionListener(Function1<? super Integer, Unit> listener) {
        this.selectionListener = listener;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    // Bit 2 of the mask means notify was omitted; it defaults to true.
    public static void selectIndex$default(TabsView view, int index, boolean notify, int mask, Object marker) {
        view.selectIndex(index, (mask & 2) != 0 || notify);
    }

    /**
     * An index outside the tabs is ignored.
     */
    public final void selectIndex(int index, boolean notify) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        selectedIndex = index;
        updateTabs();
        if (notify && selectionListener != null) {
            selectionListener.invoke(index);
        }
    }

    /**
     * Left and right move the selection by one tab; they are consumed only when the row is
     * enabled and the selection moves.
     */
    public final boolean handleKeyDown(int keyCode) {
        if (!isEnabled()) {
            return false;
        }
        int target;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            target = selectedIndex - 1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            target = selectedIndex + 1;
        } else {
            return false;
        }
        if (target < 0 || target >= getChildCount()) {
            return false;
        }
        selectIndex(target, true);
        return true;
    }

    public final void setFocus(boolean focus) {
        setHasFocus(focus);
        updateTabs();
    }

    // The selected tab is highlighted while the row has focus and stays white otherwise.
    public final void updateTabs() {
        int highlight = ContextCompat.getColor(getContext(), R.color.interaction);
        int selected = ContextCompat.getColor(getContext(), R.color.moonlight);
        int idle = ContextCompat.getColor(getContext(), R.color.twilight);
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean isSelected = i == selectedIndex;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? (getHasFocus() ? highlight : selected) : idle);
        }
    }
}
