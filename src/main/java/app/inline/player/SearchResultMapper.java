/*
 * Builds the SearchResult list for a query. search blocks on the search API and on the channel
 * feed, then mapResults turns movie and series hits and TV program hits into results, with movies
 * and series first. Best or exact-title matches get an extra metadata lookup through
 * readDurationAndYear, and buildDataUrl and buildItemUrl make the deep links. A failure loading
 * channels or metadata is logged and leaves those values null, but a failing search call
 * propagates to the caller.
 */
package app.inline.player;

import app.channels.ChannelRepository;
import app.content.EpisodeMatch;
import app.content.MoviesAndSeriesSearchResult;
import app.content.MoviesAndSeriesSearchResultList;
import app.content.SearchResults;
import app.content.TVProgramSearchResult;
import app.content.mapping.MediaRepository;
import app.deeplink.DeeplinkUrls;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.image.VodItem;
import app.log.LogFacade;
import app.login.session.SessionManager;
import app.media.detail.DetailMedia;
import app.search.SearchViewModel;
import app.settings.model.Settings;
import categories.Category;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class SearchResultMapper {
    public final ChannelRepository contentSource;
    public final SearchViewModel searchApi;
    public final MediaRepository metadataApi;
    /**
     * Only isAnonymous is read from it, and its negation is passed to both the search call and the
     * channel feed call.
     */
    public final SessionManager settings;

    public SearchResultMapper(SearchViewModel searchApi, SessionManager settings, ChannelRepository contentSource, MediaRepository metadataApi) {
        this.searchApi = searchApi;
        this.settings = settings;
        this.contentSource = contentSource;
        this.metadataApi = metadataApi;
    }

    public final List<SearchResult> search(String query, Settings settings, Integer resultCount) {
        // resultCount is halved with integer division, so 7 becomes 3, and null asks for 10. The
        // EPG hour window comes from the settings.
        SearchResults results = (SearchResults) this.searchApi.searchAll(query, settings.getEpgHoursForward(), settings.getEpgHoursBackward(), !this.settings.isAnonymous(), resultCount != null ? resultCount / 2 : 10).get(30000L);
        List<Channel> channels;
        // A channel feed failure does not stop the search. Results are still mapped, but TV
        // programs then get no channel title.
        try {
            channels = ((ChannelGuide) this.contentSource.getChannelFeed(!this.settings.isAnonymous()).get(30000L)).getChannels();
        } catch (Throwable th) {
            LogFacade.error(th);
            channels = null;
        }
        return mapResults(results, query, channels);
    }

    public final List<SearchResult> mapResults(SearchResults results, String query, List<Channel> channels) {
        ArrayList<SearchResult> searchResultList = new ArrayList<>();
        MoviesAndSeriesSearchResultList searchResultList2 = results.getMoviesAndSeries();
        // A missing movie and series section, or a missing entry list, is skipped without error.
        if (searchResultList2 != null) {
            Iterable<MoviesAndSeriesSearchResult> entries = searchResultList2.getEntries();
            if (entries != null) {
                for (MoviesAndSeriesSearchResult result : entries) {
                    SearchMetadata readDurationAndYear;
                    // Duration and year are only looked up for the best or an exact match.
                    if (!Intrinsics.areEqual(result.isBestMatch(), Boolean.valueOf(true)) && !StringsKt.equals(query, result.getTitle(), true)) {
                        readDurationAndYear = null;
                    } else {
                        // A best match means isBestMatch is exactly TRUE, and null counts as
                        // false. The title check ignores case, so the query "up" matches "Up".
                        readDurationAndYear = readDurationAndYear(result);
                    }
                    String title = result.getTitle();
                    List<Image> images = result.getImages();
                    ImageUrl url;
                    // Landscape image keys are tried first and fallback boxart keys second. If no
                    // image is found, imageUrl is null.
                    if (images == null || (url = ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLandscapeKeys())) == null) {
                        List<Image> images2 = result.getImages();
                        if (images2 != null) {
                            url = ImageUrlsKt.findImageFromMedia(images2, Image.Companion.getFallbackBoxartKeys());
                        } else {
                            url = null;
                        }
                    }
                    String imageUrl = url != null ? url.buildUrl(400, 0) : null;
                    List<Category> categories = result.getCategories();
                    Category category;
                    String subTitle;
                    // The first category's title becomes the subtitle. A null or empty category
                    // list gives null.
                    if (categories != null && (category = CollectionsKt.getOrNull(categories, 0)) != null) {
                        subTitle = category.getTitle();
                    } else {
                        subTitle = null;
                    }
                    String year = result.getYear();
                    Integer num;
                    // A year string that parses as an integer wins. Otherwise the looked-up year
                    // is used, so "2019" gives 2019 and "n/a" falls back.
                    if (year == null || (num = StringsKt.toIntOrNull(year)) == null) {
                        if (readDurationAndYear != null) {
                            num = readDurationAndYear.getYear();
                        } else {
                            num = null;
                        }
                    }
                    // Movies and series have a duration only when they got the extra lookup.
                    Long valueOf = readDurationAndYear != null ? readDurationAndYear.getDuration() : null;
                    String dataUrl = buildDataUrl(result);
                    // Every movie and series result is given the content type video/mp4.
                    searchResultList.add(new SearchResult(title, subTitle, imageUrl, "video/mp4", dataUrl, num, valueOf));
                }
            }
        }
        // getTvPrograms() and its entries are used without a null check, so the response must
        // carry them.
        for (TVProgramSearchResult result2 : results.getTvPrograms().getEntries()) {
            String name = result2.getTitle();
            List<Image> images2 = result2.getImages();
            ImageUrl image;
            if (images2 == null || (image = ImageUrlsKt.findImageFromMedia(images2, Image.Companion.getLandscapeKeys())) == null) {
                List<Image> images3 = result2.getImages();
                if (images3 != null) {
                    image = ImageUrlsKt.findImageFromMedia(images3, Image.Companion.getFallbackBoxartKeys());
                } else {
                    image = null;
                }
            }
            String string3 = image != null ? image.buildUrl(400, 0) : null;
            String channelTitle;
            if (channels != null) {
                // Find the channel whose first station matches the program's station.
                Iterator<Channel> it = channels.iterator();
                Channel next;
                String stationId;
                // The loop ends with next null when no channel matches, or with the first channel
                // that does. A channel with no schedule or station compares as a null station id,
                // so it matches a program whose station id is also null.
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                    List<StationSchedule> stationSchedules = next.getStationSchedules();
                    StationSchedule stationSchedule;
                    Station station;
                    if (stationSchedules != null && (stationSchedule = CollectionsKt.getOrNull(stationSchedules, 0)) != null && (station = stationSchedule.getStation()) != null) {
                        stationId = station.getStationId();
                    } else {
                        stationId = null;
                    }
                } while (!Intrinsics.areEqual(stationId, result2.getStationId()));
                List<StationSchedule> stationSchedules2;
                StationSchedule stationSchedule;
                Station station3;
                // The subtitle is the matched channel's first station title.
                if (next != null && (stationSchedules2 = next.getStationSchedules()) != null && (stationSchedule = CollectionsKt.getOrNull(stationSchedules2, 0)) != null && (station3 = stationSchedule.getStation()) != null) {
                    channelTitle = station3.getTitle();
                } else {
                    channelTitle = null;
                }
            } else {
                channelTitle = null;
            }
            // A program with no episode match, or with no id, gets an empty data URL.
            String string4 = buildItemUrl(result2);
            EpisodeMatch episodeMatch = result2.getEpisodeMatch();
            // The duration is end minus start only when both are present, so start 1000 and end
            // 4600 give 3600. If either is missing, the duration is null.
            Long valueOf2 = (episodeMatch != null ? episodeMatch.getStartTime() : null) != null && result2.getEpisodeMatch().getEndTime() != null
                    ? Long.valueOf(result2.getEpisodeMatch().getEndTime().longValue() - result2.getEpisodeMatch().getStartTime().longValue()) : null;
            // TV program results always carry a null year.
            searchResultList.add(new SearchResult(name, channelTitle, string3, "video/mp4", string4, null, valueOf2));
        }
        return searchResultList;
    }

    public final String buildDataUrl(MoviesAndSeriesSearchResult result) {
        // The group type "show" maps to a "tv" container path. Anything else, including null, maps
        // to "movie".
        return DeeplinkUrls.INSTANCE.ondemandContainerPath(Intrinsics.areEqual(result.getGroupType(), "show") ? "tv" : "movie", result.getId());
    }

    public final String buildItemUrl(TVProgramSearchResult tVProgramSearchResult) {
        DeeplinkUrls deeplinkUrls = DeeplinkUrls.INSTANCE;
        EpisodeMatch episodeMatch = tVProgramSearchResult.getEpisodeMatch();
        if (episodeMatch != null) {
            String id = episodeMatch.getId();
            if (id != null) {
                return deeplinkUrls.listingPath(id);
            }
        }
        return "";
    }

    /**
     * For shows, the first media item of group "1-1" supplies the duration and year. When no year
     * comes out, and always for non-shows, the group details are fetched and replace both values,
     * even a duration already found. Durations are multiplied by 1000 and truncated, so 42.5
     * becomes 42500. Any failure gives a SearchMetadata with both values null.
     */
    public final SearchMetadata readDurationAndYear(MoviesAndSeriesSearchResult result) {
        try {
            Long av;
            Integer available;
            if (Intrinsics.areEqual(result.getGroupType(), "show")) {
                VodItem vodItem = (VodItem) CollectionsKt.getOrNull((List) metadataApi.getMediaItemsByGroup(result.getId(), "1-1").get(30000L), 0);
                Double duration;
                if (vodItem != null && (duration = vodItem.getDuration()) != null) {
                    av = (long) (duration * 1000.0F);
                } else {
                    av = null;
                }
                if (vodItem != null) {
                    String year = vodItem.getYear();
                    if (year != null) {
                        available = StringsKt.toIntOrNull(year);
                    } else {
                        available = null;
                    }
                } else {
                    available = null;
                }
            } else {
                available = null;
                av = null;
            }
            if (available == null) {
                VodItem detailMedia = (DetailMedia) metadataApi.getMediaGroup(result.getId()).get(30000L);
                Double duration = detailMedia.getDuration();
                av = duration != null ? Long.valueOf((long) (duration.doubleValue() * 1000.0F)) : null;
                String year = detailMedia.getYear();
                if (year != null) {
                    available = StringsKt.toIntOrNull(year);
                } else {
                    available = null;
                }
            }
            return new SearchMetadata(av, available);
        } catch (Throwable th) {
            LogFacade.error(th);
            return new SearchMetadata(null, null);
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Has no members beyond its constructors.
     */
    private static final class Companion {

        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
