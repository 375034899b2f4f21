package app.livetv.adapter;

import android.graphics.Rect;
import android.view.View;

import app.guide.model.Station;

/**
 * Executes focus synchronization logic after the scheduled delay in {@link FocusNavigator}.
 */
public final class FocusRunnable implements Runnable {
    public final FocusNavigator navigator;

    @Override
    public final void run() {
        // Report the focused station with the bounds of its item view once the delay has passed
        int position = FocusNavigator.positionOf(navigator, FocusNavigator.getRow(navigator), FocusNavigator.getColumn(navigator));
        
        // focusPos indexes getProgramAt. listIndex is stepped back at the same limit
        // FocusNavigator.applyFocus uses.
        int focusPos = position - 1;
        int listIndex = position >= FocusNavigator.getList(navigator).getChannelCount() + FocusNavigator.getList(navigator).getFavoriteCount() + (FocusNavigator.getList(navigator).getFavoriteCount() > 0 ? 3 : 1) ? position - 1 : position;
        View findItemView = FocusNavigator.getList(navigator).findItemView(listIndex);
        // Unlike FocusNavigator.reportFocus, nothing is reported when the item view is not found.
        if (findItemView != null) {
            Station station = FocusNavigator.getList(navigator).getProgramAt(focusPos);
            Rect rect = new Rect();
            findItemView.getGlobalVisibleRect(rect);
            FocusNavigator.getCallbacks(navigator).onProgramFocused(station, rect);
        }
    }

    public FocusRunnable(FocusNavigator focusNavigator) {
        super();
        navigator = focusNavigator;
    }
}
