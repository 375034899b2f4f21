/*
 * Builds one TextView per season item and keeps currentSeason as a child index into those labels.
 * Both setSeasons and setCurrentSeason end in updateSeasons, which recolours every label against
 * that index. onKeyPressed moves the index by one within the labels, recolours them and then
 * passes the new index to seriesListener. currentSeason is neither clamped nor reset when the list
 * changes, so an index past the last label simply leaves every label unhighlighted.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.font.TypefaceCache;
import app.view.component.detail.SeasonPickerKeyHandler;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row of season labels above the episode list; the current season is highlighted. Left and right
 * move the current season while the row has focus.
 */
public final class DetailSeasonPickerView extends HorizonLinearLayout {
    /**
     * Child index of the highlighted label; it starts at 0 and nothing checks it against the
     * number of labels.
     */
    public int currentSeason;
    // Told the index of the season picked with left or right.
    public Function1<? super Integer, Unit> seriesListener;

    public DetailSeasonPickerView(Context context) {
        this(context, null);
    }

    public DetailSeasonPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailSeasonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setKeyListener(new SeasonPickerKeyHandler(this));
    }

    /**
     * One label per season, "Season" followed by the item; null shows no seasons.
     */
    public final void setSeasons(List<?> seasons) {
        removeAllViews();
        if (seasons != null) {
            // 12 dp in pixels, truncated: at density 2.0 the sides get 24 px and top and bottom 12
            // px; at density 1.5 the sides get 18 px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            // Label and font are resolved once, outside the loop, and shared by every label.
            String label = getContext().getString(R.string.detail_label_season);
            String font = getContext().getString(R.string.font_light);
            for (Object season : seasons) {
                TextView view = new TextView(getContext());
                // The item's string form follows the label and a space, so an item 3 gives the
                // label text, a space and 3.
                view.setText(label + " " + season);
                view.setGravity(Gravity.CENTER);
                view.setPadding(padding, padding / 2, padding, padding / 2);
                TypefaceCache.INSTANCE.applyTypeface(view, font);
                addView(view);
            }
        }
        // Runs even for a null list, so the new labels get their colours at once; with no children
        // the loop in updateSeasons does nothing.
        updateSeasons();
    }

    /**
     * The index of the current season in the list.
     */
    public final void setCurrentSeason(int index) {
        // Not range-checked; the value is stored as given and only affects which label matches in
        // updateSeasons.
        currentSeason = index;
        updateSeasons();
    }

    public final int getCurrentSeason() {
        return currentSeason;
    }

    /**
     * Returns true only for left or right when the move stays inside the labels, so the key is
     * left to others at either end. Example: with three labels and currentSeason 2, right gives
     * target 3, equal to the child count, and returns false.
     */
    public final boolean onKeyPressed(int keyCode) {
        int target;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            target = currentSeason - 1;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            target = currentSeason + 1;
        } else {
            return false;
        }
        if (target < 0 || target >= getChildCount()) {
            return false;
        }
        // State and colours are updated before the listener runs, so getCurrentSeason already
        // equals the index it is given.
        setCurrentSeason(target);
        if (seriesListener != null) {
            seriesListener.invoke(target);
        }
        return true;
    }

    public final void setSeriesListener(Function1<? super Integer, Unit> seriesListener) {
        this.seriesListener = seriesListener;
    }

    /**
     * Takes focus when there is a season to pick.
     */
    public final boolean allowsSeek() {
        // An empty row takes no focus and reports false.
        if (getChildCount() == 0) {
            return false;
        }
        setHasFocus(true);
        return true;
    }

    /**
     * Drops focus and returns true whatever the children.
     */
    public final boolean allowsCasting() {
        setHasFocus(false);
        return true;
    }

    public final void updateSeasons() {
        int current = ContextCompat.getColor(getContext(), R.color.moonlight);
        int other = ContextCompat.getColor(getContext(), R.color.twilight);
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            // The selected state is set alongside the colour so state-based drawables follow the
            // current season too.
            view.setSelected(i == currentSeason);
            view.setTextColor(i == currentSeason ? current : other);
        }
    }
}
