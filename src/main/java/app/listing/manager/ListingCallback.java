/*
 * Declares the twelve events a listing source reports: results and failures carried as
 * SimpleExoPlayer (a failure also has a request id), header and extra maps, scale, position, a
 * timestamp with two freeze flags, and filter, language and listing changes, followed by reset and
 * completion. ListingBroadcaster implements it to relay each event to many implementers.
 */
package app.listing.manager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import app.account.model.WebSession;
import app.analytics.AnalyticsContentMetadata;
import app.language.ui.LanguageOption;

import java.util.Map;

public interface ListingCallback {

  void onExtras(Map<String, String> extras);

  void onFailure(SimpleExoPlayer result, int requestId);

  void onScale(double scale);

  void onPosition(int position);

  void onResult(SimpleExoPlayer result);

  void onFilterChanged(WebSession session);

  void onTimestamp(long timestamp, boolean timeFrozen, boolean dateFrozen);

  void onLanguageChanged(LanguageOption option);

  void onReset();

  void onListingUpdated(AnalyticsContentMetadata listing);

  void onHeaders(Map<String, String> headers);

  void onComplete();

  public final class ListingCallbackKt {
    public static void onHeaders(ListingCallback listingCallback, Map<String, String> map) {
    }
  }
}
