/*
 * Holds a live TV card as the item view and passes a view model, station text and highlight state
 * to it.
 */
package app.lanes.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.channels.view.ProgramDetailViewModel;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

public final class LiveTvCardViewHolder extends RecyclerView.ViewHolder {

    public final LiveTvCardView card;

    public LiveTvCardViewHolder(LiveTvCardView card) {
        super(card);
        this.card = card;
    }

    public final void bindViewModel(ProgramDetailViewModel viewModel) {
        card.setViewModel(viewModel);
    }
    
    /**
     * A null goes in as the third updateStation argument, and refresh() runs last, after both the
     * text and the highlight are set.
     */
    public final void bindCard(String title, String airtime, boolean recordingActive) {
        card.updateStation(title, airtime, null);
        card.setHighlightState(recordingActive);
        card.refresh();
    }
}
