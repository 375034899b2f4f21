/*
 * Success callback that moves a SeriesPresenter to the next episode. It loads that episode's id,
 * selects it, and applies the season items from the same response. The matching SeriesMap from the
 * captured season list is applied with them.
 */
package app.vod.player;

import app.image.MediaItem;
import app.image.MediaNextEpisodeInfo;
import app.media.detail.SeriesMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class SeasonsLoadedHandler extends Lambda<Unit> implements Function1<MediaNextEpisodeInfo, Unit> {
    /**
     * Raw list whose elements are cast to SeriesMap during the search below.
     */
    public final List $seasons;
    public final SeriesPresenter $this_with;

    public SeasonsLoadedHandler(SeriesPresenter seriesPresenter, List list) {
        super(1);
        this.$this_with = seriesPresenter;
        this.$seasons = list;
    }

    @Override
    public Unit invoke(MediaNextEpisodeInfo mediaNextEpisodeInfo) {
        applyNextEpisode(mediaNextEpisodeInfo);
        return Unit.INSTANCE;
    }

    public final void applyNextEpisode(MediaNextEpisodeInfo mediaNextEpisodeInfo) {
        // getNextEpisode is dereferenced directly, so the response must carry a next episode.
        SeriesPresenter.loadMedia(this.$this_with, mediaNextEpisodeInfo.getNextEpisode().getId());
        this.$this_with.selectEpisode(SeriesPresenter.loadDetail(this.$this_with));
        SeriesPresenter seriesPresenter = this.$this_with;
        List<MediaItem> seasonMediaItems = mediaNextEpisodeInfo.getSeasonMediaItems();
        // first season whose id matches the next episode's season, or null
        Iterator iterator = this.$seasons.iterator();
        Object season;
        // Linear search by id. If no season's id equals getSeasonId, season ends as null and the
        // items are applied without a season. Example: seasons s1, s2 with season id s2 stop at
        // s2.
        do {
            if (!iterator.hasNext()) {
                season = null;
                break;
            }
            season = iterator.next();
        } while (!Intrinsics.areEqual(((SeriesMap) season).getId(), mediaNextEpisodeInfo.getSeasonId()));
        SeriesPresenter.callApplySeason(seriesPresenter, seasonMediaItems, (SeriesMap) season);
    }
}
