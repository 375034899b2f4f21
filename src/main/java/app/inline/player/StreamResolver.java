/*
 * Resolves a search query into inline-player entries. The search view model supplies VOD results,
 * and each result is routed by whether it has a series and by its content source. Some results are
 * enriched with duration and year from the media repository, and buildStream packs each one into
 * an inline-player SearchResult. pickUrl chooses the deeplink, and an entry with no deeplink
 * becomes null and is dropped. Every remote lookup is awaited synchronously inside these methods.
 */
package app.inline.player;

import android.content.Context;

import app.catalog.screens.search.SearchViewModel;
import app.channels.ChannelRepository;
import app.content.SearchResult;
import app.content.SearchResultSeries;
import app.content.mapping.MediaRepository;
import app.deeplink.DeeplinkUrls;
import app.guide.model.Channel;
import app.image.ImageUrl;
import app.image.VodItem;
import app.json2.NumericTextMatchers;
import app.log.LogFacade;
import app.login.session.SessionManager;
import app.settings.model.Settings;
import app.timesync.TimeProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns VOD search results into SearchResult entries whose stream URL is a deeplink path built by
 * DeeplinkUrls.
 */
public final class StreamResolver {

   public final app.search.SearchViewModel searchClient;
   public final TimeProvider settings;
   public final MediaRepository metadataClient;
   public final ChannelRepository personalization;
   /**
    * Its isAnonymous result, negated, is passed as the first argument of findChannelById.
    */
   public final SessionManager config;

   public StreamResolver(app.search.SearchViewModel searchViewModel, TimeProvider timeProvider, MediaRepository mediaRepository, ChannelRepository channelRepository, SessionManager sessionManager) {
      this.searchClient = searchViewModel;
      this.settings = timeProvider;
      this.metadataClient = mediaRepository;
      this.personalization = channelRepository;
      this.config = sessionManager;
   }

   /**
    * Runs the VOD search with the settings' backward and forward EPG hour windows, then resolves
    * each hit in result order. Items with no name or no resolvable URL are left out, so the list
    * can be shorter than the search results, or empty.
    */
   public final List<app.inline.player.SearchResult> resolveStreams(Context context, String query, Settings settings2) {
      List<SearchResult> items = this.searchClient.searchVod(query, settings2.getEpgHoursBackward(), settings2.getEpgHoursForward()).await(30000L);
      ArrayList<app.inline.player.SearchResult> resultList = new ArrayList<>();
      // Set after the first item whose series name does not match the query. Only that item goes
      // through resolveItem, which may fetch metadata. Later non-matching items are built without
      // any media repository call.
      boolean usedSeriesTitle = false;
      for (SearchResult item : items) {
         String name = item.getName();
         app.inline.player.SearchResult result = null;
         if (name != null) {
            String seriesName = null;
            SearchResultSeries series = item.getSeries();
            if (series != null) {
               seriesName = series.getSeriesName();
            }
            // Case-insensitive comparison of the query with the series name. A matching item is
            // shown under the series title, with series details fetched.
            if (StringsKt.equals(query, seriesName, true)) {
               result = this.resolveAs(context, item, true);
            } else if (!usedSeriesTitle) {
               result = this.resolveItem(context, item);
               usedSeriesTitle = true;
            } else if (item.getSeries() != null) {
               result = this.resolveAs(context, item, false);
            } else {
               // Flag 60 clears all four optional arguments, so only data from the result itself
               // is used.
               result = buildStream(this, context, item, null, null, null, null, 60, null);
            }
         }
         if (result != null) {
            resultList.add(result);
         }
      }
      return resultList;
   }

   /**
    * An item with a series is treated as the series itself, getting the series title and series
    * details. Any other item is routed by its content source.
    */
   public final app.inline.player.SearchResult resolveItem(Context context, SearchResult searchResult) {
      if (searchResult.getSeries() == null) {
         return this.resolveByKind(context, searchResult);
      }
      return this.resolveAs(context, searchResult, true);
   }

   public final app.inline.player.SearchResult resolveByKind(Context context, SearchResult searchResult) {
      // Only kind 2 triggers a media repository lookup. Kind 1 and every other value get the plain
      // default entry.
      int kind = searchResult.getContentSource().getNumber();
      if (kind != 1) {
         if (kind != 2) {
            return this.resolveDefault(context, searchResult);
         }
         return this.resolveWithMetadata(context, searchResult);
      }
      return this.resolveDefault(context, searchResult);
   }

   public final app.inline.player.SearchResult resolveWithMetadata(Context context, SearchResult searchResult) {
      MediaRepository metadataClient = this.metadataClient;
      String titleId = searchResult.getTitleId();
      if (titleId == null) {
         return buildStream(this, context, searchResult, null, null, null, null, 60, null);
      }
      VodItem details = metadataClient.getMediaGroup(titleId).await(30000L);
      Long durationInSeconds = searchResult.getDurationInSeconds();
      Long duration = null;
      if (durationInSeconds != null) {
         duration = durationInSeconds * 1000L;
      } else {
         Double detailDuration = details.getDuration();
         if (detailDuration != null) {
            // The detail duration is a Double and the long cast truncates the product, so 90.5
            // becomes 90500.
            duration = (long) (detailDuration * 1000.0F);
         }
      }
      String year = details.getYear();
      Integer yearValue = null;
      if (year != null) {
         // A year string that is not a valid integer yields null instead of an exception.
         yearValue = StringsKt.toIntOrNull(year);
      }
      // Flag 48 sets only bits 16 and 32, clearing title and subtitle. The computed duration and
      // year are passed through.
      return buildStream(this, context, searchResult, duration, yearValue, null, null, 48, null);
   }

   public final app.inline.player.SearchResult resolveDefault(Context context, SearchResult searchResult) {
      return buildStream(this, context, searchResult, null, null, null, null, 60, null);
   }

   /**
    * Each set bit in the flag nulls one optional argument before delegating: 4 for duration, 8 for
    * year, 16 for title and 32 for subtitle. With 60, which is 4 + 8 + 16 + 32, every optional
    * value is dropped.
    */
   public static app.inline.player.SearchResult buildStream(
       StreamResolver streamResolver,
       Context context,
       SearchResult searchResult,
       Long duration,
       Integer year,
       String title,
       String subtitle,
       int signature,
       Object unused) {
      if ((signature & 4) != 0) {
         duration = null;
      }
      if ((signature & 8) != 0) {
         year = null;
      }
      if ((signature & 0x10) != 0) {
         title = null;
      }
      if ((signature & 0x20) != 0) {
         subtitle = null;
      }
      return streamResolver.buildStream(context, searchResult, duration, year, title, subtitle);
   }

   /**
    * A null title or subtitle is filled from the SearchViewModel helpers. The method then derives
    * the image URL and the deeplink, and returns null when pickUrl finds no deeplink. Every entry
    * is typed video/mp4.
    */
   public final app.inline.player.SearchResult buildStream(Context context, SearchResult searchResult, Long duration, Integer year, String title, String subtitle) {
      String resolvedTitle;
      if (title == null) {
         resolvedTitle = SearchViewModel.Companion.getTitle(searchResult);
      } else {
         resolvedTitle = title;
      }
      String resolvedSubtitle;
      if (subtitle == null) {
         resolvedSubtitle = SearchViewModel.Companion.buildSubtitle(context, this.settings, searchResult);
      } else {
         resolvedSubtitle = subtitle;
      }

      ImageUrl associatedImage = searchResult.getAssociatedImage();
      String imageUrl = associatedImage != null ? associatedImage.buildUrl(400, 0) : null;
      String streamUrl = this.pickUrl(searchResult);
      if (streamUrl == null) {
         return null;
      }
      // An explicit duration is taken as already scaled. Otherwise the result's seconds are
      // multiplied, so 120 becomes 120000. With neither, the duration stays null.
      Long durationMs = null;
      if (duration != null) {
         durationMs = duration;
      } else {
         Long seconds = searchResult.getDurationInSeconds();
         if (seconds != null) {
            durationMs = seconds * 1000L;
         }
      }
      return new app.inline.player.SearchResult(resolvedTitle, resolvedSubtitle, imageUrl, "video/mp4", streamUrl, year, durationMs);
   }

   /**
    * With the flag true, the result must have a series, and a missing one throws
    * NullPointerException. The series name then replaces the title, and series details supply the
    * year and any missing duration. With the flag false, the item's own title is kept, the series
    * name becomes the subtitle and no details are fetched.
    */
   public final app.inline.player.SearchResult resolveAs(Context context, SearchResult searchResult, boolean usePrimaryResolver) {
      Long normalizedDuration;
      Integer normalizedYear = null;
      String title = SearchViewModel.Companion.getTitle(searchResult);
      String seriesName;
      SearchResultSeries resultSeries;
      if (usePrimaryResolver) {
         SearchResultSeries searchSeries = searchResult.getSeries();
         if (searchSeries == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         String seriesTitle = searchSeries.getSeriesName();
         if (seriesTitle != null) {
            title = seriesTitle;
         }
      }
      Long rawDuration = searchResult.getDurationInSeconds();
      if (rawDuration != null) {
         normalizedDuration = rawDuration * 1000L;
      } else {
         normalizedDuration = null;
      }
      seriesName = SearchViewModel.Companion.buildSubtitle(context, this.settings, searchResult);
      // If the series or its name is null here, the subtitle stays null and buildStream computes
      // the standard subtitle instead.
      if (!usePrimaryResolver) {
         resultSeries = searchResult.getSeries();
         String seriesTitleOverride;
         if (resultSeries != null) {
            seriesTitleOverride = resultSeries.getSeriesName();
         } else {
            seriesTitleOverride = null;
         }
         seriesName = seriesTitleOverride;
      }
      if (usePrimaryResolver) {
         MediaRepository metadataClient = this.metadataClient;
         SearchResultSeries searchSeries = searchResult.getSeries();
         if (searchSeries == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         // Details are fetched by series id rather than title id, so the year and the fallback
         // duration describe the series.
         VodItem resolvedDetails = metadataClient.getMediaGroup(searchSeries.getSeriesId()).await(30000L);
         if (normalizedDuration == null) {
            Double rawDetailDurationEntry = resolvedDetails.getDuration();
            if (rawDetailDurationEntry != null) {
               normalizedDuration = (long) (rawDetailDurationEntry * 1000.0F);
            } else {
               normalizedDuration = null;
            }
         }
         String year = resolvedDetails.getYear();
         if (year != null) {
            normalizedYear = StringsKt.toIntOrNull(year);
         }
      }
      return buildStream(context, searchResult, normalizedDuration, normalizedYear, title, seriesName);
   }

   /**
    * Source 1 with an event id links to the listing. Source 2 links to the parent series
    * container, the title container or the listing, depending on which ids exist. Source 101 links
    * to the channel found for its channel id. Any other combination yields null.
    */
   public final String pickUrl(SearchResult searchResult) {
      String playUrl = null;
      if (NumericTextMatchers.matchesNumber(searchResult.getContentSource(), 1) && searchResult.getEventId() != null) {
         playUrl = DeeplinkUrls.INSTANCE.listingPath(searchResult.getEventId());
      } else if (NumericTextMatchers.matchesText(searchResult.getContentSource(), String.valueOf(2))) {
         // A parent series id is used only when there is no event id. With an event id, source 2
         // always links to the listing.
         if (searchResult.getEventId() == null && (searchResult.getSeries() == null ? null : searchResult.getSeries().getParentSeriesId()) != null) {
            playUrl = DeeplinkUrls.INSTANCE.ondemandContainerPath("tv", searchResult.getSeries().getParentSeriesId());
         } else if (searchResult.getEventId() == null) {
            String titleId = searchResult.getTitleId();
            if (titleId == null) {
               playUrl = null;
            } else {
               playUrl = DeeplinkUrls.INSTANCE.ondemandContainerPath("movie", titleId);
            }
         } else {
            playUrl = DeeplinkUrls.INSTANCE.listingPath(searchResult.getEventId());
         }
      } else if (NumericTextMatchers.matchesText(searchResult.getContentSource(), String.valueOf(101)) && searchResult.getChannelId() != null) {
         String channel = this.fetchPlayUrl(searchResult.getChannelId());
         playUrl = channel != null ? DeeplinkUrls.INSTANCE.channelPath(channel) : null;
      }
      return playUrl;
   }

   /**
    * Returns the first station name of the matching channel. Any throwable from the lookup is
    * logged and turned into null, so that result simply gets no URL.
    */
   public final String fetchPlayUrl(String channelId) {
      try {
         Channel channel = this.personalization.findChannelById(!this.config.isAnonymous(), channelId).await(30000L);
         return channel.getFirstStationName();
      } catch (Throwable e) {
         LogFacade.error(e);
         return null;
      }
   }
}
