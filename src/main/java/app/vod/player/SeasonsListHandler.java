/*
 * Success callback that stores a season's media items on the SeriesPresenter and chooses which
 * item to load. If the selected id is found, it loads that item, or the one after it when the
 * shared selectNext flag is set, wrapping to the first item past the end. It then selects the
 * loaded episode, applies the list with no season, and refreshes the UI, in that order.
 */
package app.vod.player;

import app.image.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class SeasonsListHandler extends Lambda<Unit> implements Function1<List<? extends MediaItem>, Unit> {
    public final String $selectedId;
    /**
     * Shared mutable flag read when the list arrives, not when the handler is built, so a change
     * made after construction still takes effect.
     */
    public final Ref.BooleanRef $selectNext;
    public final SeriesPresenter $this_with;

    public SeasonsListHandler(SeriesPresenter seriesPresenter, String str, Ref.BooleanRef booleanRef) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$selectedId = str;
        this.$selectNext = booleanRef;
    }

    @Override
    public Unit invoke(List<? extends MediaItem> list) {
        applyItems(list);
        return Unit.INSTANCE;
    }

    public final void applyItems(List<? extends MediaItem> list) {
        // The items are stored on the presenter before any item is chosen.
        SeriesPresenter.callSetMediaItems(this.$this_with, list);
        // With no selected id, or one not in the list, the item from CollectionsKt.firstOrNull(list) is loaded, or
        // null when it gives none.
        if (this.$selectedId != null) {
            Iterator<? extends MediaItem> it = list.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    // If the loop ends without a match, index is set to -1, the not-found marker
                    // tested below.
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next().getId(), this.$selectedId)) {
                    break;
                } else {
                    index++;
                }
            }
            if (index >= 0) {
                if (this.$selectNext.element) {
                    // Example: with items a, b, c and selected id b, index is 1, so c is loaded.
                    // With selected id c, nextIndex 3 is not below size 3, so a is loaded instead.
                    int nextIndex = index + 1;
                    if (nextIndex < list.size()) {
                        SeriesPresenter.loadMedia(this.$this_with, list.get(nextIndex).getId());
                    } else {
                        SeriesPresenter seriesPresenter = this.$this_with;
                        MediaItem fallbackItem = (MediaItem) kotlin.collections.CollectionsKt.firstOrNull(list);
                        SeriesPresenter.loadMedia(seriesPresenter, fallbackItem != null ? fallbackItem.getId() : null);
                    }
                } else {
                    // Without selectNext, the matched item itself is loaded by its id.
                    SeriesPresenter.loadMedia(this.$this_with, list.get(index).getId());
                }
            } else {
                SeriesPresenter seriesPresenter = this.$this_with;
                MediaItem fallbackItem = (MediaItem) kotlin.collections.CollectionsKt.firstOrNull(list);
                SeriesPresenter.loadMedia(seriesPresenter, fallbackItem != null ? fallbackItem.getId() : null);
            }
        } else {
            SeriesPresenter seriesPresenter = this.$this_with;
            MediaItem fallbackItem = (MediaItem) kotlin.collections.CollectionsKt.firstOrNull(list);
            SeriesPresenter.loadMedia(seriesPresenter, fallbackItem != null ? fallbackItem.getId() : null);
        }
        this.$this_with.selectEpisode(SeriesPresenter.loadDetail(this.$this_with));
        // Null is passed as the season here, whereas DefaultSeasonSelector passes its captured
        // SeriesMap.
        SeriesPresenter.callApplySeason(this.$this_with, list, null);
        // The UI refresh comes after the selection and the season apply.
        SeriesPresenter.callRefreshUi(this.$this_with);
    }
}
