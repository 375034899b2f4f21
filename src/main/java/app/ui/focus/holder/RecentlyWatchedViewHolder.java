/*
 * Wraps a RecentlyWatchedView as a list holder; bind gives it a station and whether it is
 * highlighted as focused.
 */
package app.ui.focus.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.model.Station;

import com.ralrevex.horizongo.core.view.component.livetv.RecentlyWatchedView;

public final class RecentlyWatchedViewHolder extends RecyclerView.ViewHolder {
    public final RecentlyWatchedView view;

    public RecentlyWatchedViewHolder(RecentlyWatchedView view) {
        super(view);
        this.view = view;
    }

    public final void bind(Station station, boolean isFocused) {
        this.view.setStation(station);
        this.view.setHighlightState(isFocused);
    }
}
