/*
 * Success callback that receives a season's media items. It decides which item the SeriesPresenter
 * loads, selects that episode, and then applies the list together with the captured SeriesMap.
 * When loadDetail is null, or no item's id equals it, loadMedia gets the first item's id, or null
 * for an empty list. Otherwise nothing new is loaded.
 */
package app.vod.player;

import app.image.MediaItem;
import app.media.detail.SeriesMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * After a season's items load, keeps the current detail if it is in the list, otherwise loads the
 * item from CollectionsKt.getOrNull(list, 0).
 */
public final class DefaultSeasonSelector extends Lambda<Unit> implements Function1<List<? extends MediaItem>, Unit> {
    public final SeriesMap $season;
    public final SeriesPresenter $this_with;

    public DefaultSeasonSelector(SeriesPresenter seriesPresenter, SeriesMap seriesMap) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$season = seriesMap;
    }

    @Override
    public Unit invoke(List<? extends MediaItem> list) {
        selectAndApplySeason(list);
        return Unit.INSTANCE;
    }

    public final void selectAndApplySeason(List<? extends MediaItem> list) {
        boolean noneMatches;
        if (SeriesPresenter.loadDetail(this.$this_with) != null) {
            // keep the current selection only if it is still in the list
            noneMatches = true;
            // A List is always a Collection, so only an empty list skips the search. That leaves
            // noneMatches true, and loadMedia then receives null.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<? extends MediaItem> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Example: if loadDetail returns e2 and the items are e1, e2, e3, the loop
                        // stops at e2, noneMatches becomes false, and loadMedia is not called.
                        if (Intrinsics.areEqual(it.next().getId(), SeriesPresenter.loadDetail(this.$this_with))) {
                            noneMatches = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (noneMatches) {
                SeriesPresenter seriesPresenter = this.$this_with;
                // If CollectionsKt.getOrNull returns null, loadMedia receives null.
                MediaItem firstItem = (MediaItem) kotlin.collections.CollectionsKt.getOrNull(list, 0);
                SeriesPresenter.loadMedia(seriesPresenter, firstItem != null ? firstItem.getId() : null);
            }
        } else {
            SeriesPresenter seriesPresenter = this.$this_with;
            MediaItem firstItem = (MediaItem) kotlin.collections.CollectionsKt.getOrNull(list, 0);
            SeriesPresenter.loadMedia(seriesPresenter, firstItem != null ? firstItem.getId() : null);
        }
        // loadDetail is read again here, after the loading step, rather than reusing the value
        // checked above.
        this.$this_with.selectEpisode(SeriesPresenter.loadDetail(this.$this_with));
        // The season is applied last, after the episode has been selected.
        SeriesPresenter.callApplySeason(this.$this_with, list, this.$season);
    }
}
