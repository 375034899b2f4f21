/*
 * Fans each ListingCallback event out to every registered listener, in the order they were added,
 * and keeps two flags plus the last listing. onFailure sets loaded and clears finished, onComplete
 * sets finished, onResult clears finished, and onReset clears both but only when loaded is set.
 * onListingUpdated also stores the listing and then passes it to the optional sink after the
 * listeners have run. In every method the flags and stored listing change only after the loop, so
 * listeners reading them during a callback still see the previous state.
 */
package app.listing.manager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import app.account.model.WebSession;
import app.analytics.AnalyticsContentMetadata;
import app.language.ui.LanguageOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListingBroadcaster implements ListingStore {

  /**
   * A plain ArrayList, so a callback added twice receives each event twice, and no method removes
   * a callback. Adding a listener from inside a callback while a loop is running would make the
   * iterator throw ConcurrentModificationException.
   */
  public final List<ListingCallback> listeners = new ArrayList();

  /**
   * Set only by onFailure and cleared only by onReset. While it is false, onReset does nothing.
   */
  public boolean loaded;

  /**
   * Set by onComplete and cleared by onFailure, onResult and onReset.
   */
  public boolean finished;

  public AnalyticsContentMetadata listing;

  /**
   * Optional. It hears only about listings from onListingUpdated and none of the other events. It
   * is null until setSink is called and again after clearSink.
   */
  public ListingSink sink;

  public void addListener(ListingCallback callback) {
    listeners.add(callback);
  }

  @Override
  public void onComplete() {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onComplete();
    }
    finished = true;
  }

  @Override
  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void clearSink() {
    sink = null;
  }

  @Override
  public AnalyticsContentMetadata getListing() {
    return listing;
  }

  @Override
  public void onFilterChanged(WebSession session) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onFilterChanged(session);
    }
  }

  @Override
  public void onFailure(SimpleExoPlayer result, int requestId) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onFailure(result, requestId);
    }
    // A failure marks the broadcaster loaded, which is what lets a later onReset reach the
    // listeners.
    loaded = true;
    finished = false;
  }

  @Override
  public void onExtras(Map<String, String> map) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onExtras(map);
    }
  }

  @Override
  public void onResult(SimpleExoPlayer result) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onResult(result);
    }
    finished = false;
  }

  @Override
  public void onListingUpdated(AnalyticsContentMetadata listing) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onListingUpdated(listing);
    }
    // Stored after the listeners have run, so getListing called during their callbacks still
    // returns the previous listing.
    this.listing = listing;
    // Read into a local variable so that the null check and the call use the same reference.
    ListingSink sink = this.sink;
    if (sink != null) {
      sink.onListing(listing);
    }
  }

  @Override
  public void onHeaders(Map<String, String> map) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onHeaders(map);
    }
  }

  @Override
  public void onScale(double scale) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onScale(scale);
    }
  }

  @Override
  public void onReset() {
    // A reset before any failure, or a second reset in a row, is ignored completely, and no
    // listener hears of it.
    if (!loaded) {
      return;
    } else {
      Iterator iter = listeners.iterator();

      while (iter.hasNext()) {
        ((ListingCallback) iter.next()).onReset();
      }
      loaded = false;
      finished = false;
    }
  }

  @Override
  public void onLanguageChanged(LanguageOption option) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onLanguageChanged(option);
    }
  }

  @Override
  public void onPosition(int position) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onPosition(position);
    }
  }

  @Override
  public void onTimestamp(long timestamp, boolean timeFrozen, boolean dateFrozen) {
    Iterator iter = listeners.iterator();

    while (iter.hasNext()) {
      ((ListingCallback) iter.next()).onTimestamp(timestamp, timeFrozen, dateFrozen);
    }
  }

  @Override
  public void setSink(ListingSink sink) {
    this.sink = sink;
  }
}
