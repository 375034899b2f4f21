/*
 * Click handler for a season row that forwards to one of two presenter callbacks: playable rows go
 * to the item-selected callback with the row id and the captured media group, others to the index
 * callback.
 */
package app.detail;

import app.media.detail.DetailMediaGroup;
import app.ui.recycler.content.SeasonItem;

public final class MediaItemSelectionAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<SeasonItem, kotlin.Unit> {
    public final DetailMediaGroup mediaGroup;
    public final DetailActivityPresenter receiver;

    public final void onItemSelected(SeasonItem seasonItem) {
        if (seasonItem.isPlayable()) {
            DetailActivityPresenter.getItemSelectedCallback(this.receiver).invoke(seasonItem.getId(), this.mediaGroup);
        } else {
            // Non-playable rows always pass the fixed index 1, whichever row was tapped.
            DetailActivityPresenter.getIndexCallback(this.receiver).invoke(Integer.valueOf(1));
        }
    }

    @Override
    public kotlin.Unit invoke(SeasonItem seasonItem) {
        onItemSelected(seasonItem);
        return kotlin.Unit.INSTANCE;
    }

    public MediaItemSelectionAction(DetailActivityPresenter presenter, DetailMediaGroup detailMediaGroup) {
        super(1);
        this.receiver = presenter;
        this.mediaGroup = detailMediaGroup;
    }
}
