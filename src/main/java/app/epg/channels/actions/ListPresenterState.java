/*
 * Contract for the observable counters and flags that a list presenter exposes; BaseListPresenter
 * returns its own fields from each of these methods.
 */
package app.epg.channels.actions;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

public interface ListPresenterState {
    ObservableInt selectionCountState();

    ObservableInt totalCountState();

    ObservableBoolean loadingFlagState();

    ObservableBoolean progressState();

    ObservableInt countState();

    ObservableInt emptyState();

    ObservableBoolean refreshState();
}
