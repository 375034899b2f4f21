/*
 * Drives a paged list of recordings for either one selected season (mode 0) or a whole show (mode
 * 1). applyDetails picks the mode and season list from a Recording, resets paging and starts the
 * first page. loadPage dispatches to the season or show loader, which requests the range
 * startIndex-endIndex and hands the response to a callback that advances the indices, appends
 * items and clears loading. The loading flag keeps requests from overlapping, and startIndex,
 * endIndex and total decide the next range and when paging stops. saveState and restoreState carry
 * the selection and endIndex through a Bundle.
 */
package app.recording;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.channels.list.NetworkRecordingItem;
import app.common.data.ParcelableList;
import app.format.Logger;
import app.lifecycle.LifecycleItem;
import app.model.recording.Recording;
import app.model.recording.RecordingSeason;
import app.recording2.RecordingsRepository;
import app.timesync.TimeProvider;

import java.util.ArrayList;
import java.util.List;

public final class SeasonsViewModel extends LifecycleItem {

  public String channelId;
  /**
   * Any value other than 0 or 1 makes loadPage do nothing.
   */
  public int mode;
  /**
   * Only the test filter == 1 is used; it is passed to the repository as a boolean.
   */
  public int filter;
  public String showId;
  public final Context context;
  public final RecordingsRepository repository;
  public final TimeProvider configProvider;
  /**
   * True while a page request is in flight; loadPage refuses to start another until a range
   * callback clears it.
   */
  public final androidx.databinding.ObservableBoolean loading = new androidx.databinding.ObservableBoolean(false);
  public final androidx.databinding.ObservableBoolean refreshing = new androidx.databinding.ObservableBoolean(false);
  public final androidx.databinding.ObservableField<String> title = new androidx.databinding.ObservableField<>();
  public final androidx.databinding.ObservableField<Boolean> showSeasonPicker = new androidx.databinding.ObservableField<>();
  public final androidx.databinding.ObservableField<Integer> capacityUsed = new androidx.databinding.ObservableField<>();
  public final androidx.databinding.ObservableField<List<RecordingSeason>> seasons = new androidx.databinding.ObservableField<>();
  public final androidx.databinding.ObservableField<RecordingSeason> selectedSeason = new androidx.databinding.ObservableField<>();
  public final androidx.databinding.ObservableField<String> selectedSeasonTitle = new androidx.databinding.ObservableField<>();
  /**
   * Holds the accumulated pages: the range callbacks append to it, and refresh and selectSeason
   * clear it.
   */
  public final androidx.databinding.ObservableField<List<NetworkRecordingItem>> items = new androidx.databinding.ObservableField<>();
  /**
   * endIndex and startIndex form a 1-based inclusive window sent as "startIndex-endIndex". total
   * is the server's result count, kept at Long.MAX_VALUE until a response arrives so the stop
   * check cannot fire early.
   */
  public long endIndex;
  public long startIndex;
  public long total;

  static {
    new Companion(null);
  }

  public SeasonsViewModel(Context context, RecordingsRepository repository,
      TimeProvider configProvider) {
    this.context = context;
    this.repository = repository;
    this.configProvider = configProvider;

    // Start with the first 100-entry window and an unknown total.
    endIndex = 100L;
    startIndex = 1L;
    total = Long.MAX_VALUE;
  }

  /**
   * These static accessors let the range callbacks read and write paging state and fetch the
   * context and time provider.
   */
  public static final Context getContext(SeasonsViewModel viewModel) {
    return viewModel.context;
  }

  public static final long getStartIndex(SeasonsViewModel viewModel) {
    return viewModel.startIndex;
  }

  public static final TimeProvider getConfigProvider(SeasonsViewModel viewModel) {
    return viewModel.configProvider;
  }

  public static final long getTotal(SeasonsViewModel viewModel) {
    return viewModel.total;
  }

  public static final void setEndIndex(SeasonsViewModel viewModel, long endIndex) {
    viewModel.endIndex = endIndex;
  }

  public static final void setStartIndex(SeasonsViewModel viewModel, long startIndex) {
    viewModel.startIndex = startIndex;
  }

  public static final void setTotal(SeasonsViewModel viewModel, long total) {
    viewModel.total = total;
  }

  /**
   * Requests the quota with success and error handlers bound to this view model, subscribing with
   * the given lifecycle owner.
   */
  public final void loadSeasons(androidx.lifecycle.LifecycleOwner d) {
    repository.getQuota()
        .onSuccess(new ProgressListener(this))
        .doOnError(new ErrorIgnorer(this))
        .subscribe(d);
  }

  /**
   * Loads the next range of the selected season; it does nothing when no season is selected or
   * when paging has reached the total.
   */
  public final void loadSeasonRecordings(androidx.lifecycle.LifecycleOwner d) {
    RecordingSeason selectedSeason = this.selectedSeason.get();

    if (selectedSeason == null) {
      return;
    }

    // Each response sets total, so after the last page startIndex has moved to or past it.
    if (startIndex >= total) {
      return;
    }

    // The range string is inclusive, for example "101-200" for the second page.
    final String requestRange = startIndex + "-" + endIndex;

    String message = "Loading range " + requestRange;
    Object[] noArgs = new Object[0];
    Logger logger = Logger.INSTANCE;
    String tag = SeasonsViewModel.class.getSimpleName();
    // The message is formatted and written only when logging is enabled and verbose.
    if (logger.getLogEnabled() && logger.getVerbose()) {
      kotlin.Pair throwableAndArgs = logger.extractThrowable(noArgs);
      // Priority 2 is verbose.
      logger.logChunked(2, tag,
          logger.withThreadName(logger.formatPlaceholders(message,
              throwableAndArgs != null ? (Object[]) throwableAndArgs.getSecond() : null)),
          throwableAndArgs != null ? (Throwable) throwableAndArgs.getFirst() : null);
    }

    // The flag is set before subscribing, so loadPage refuses any call made meanwhile;
    // SeasonRangeLoaded or SeasonRangeFailed clears it.
    loading.set(true);

    repository.getRecordingsForSeason(selectedSeason.getRecordingSeasonId(),
        channelId,
        filter == 1, requestRange
    )
        .onSuccess(new SeasonRangeLoaded(this))
        .doOnError(new SeasonRangeFailed(this))
        .subscribe(d);
  }

  /**
   * Uses the same stop rules as the season loader, but is keyed by showId and sends no channelId;
   * its callbacks are ShowRangeLoaded and ShowRangeFailed.
   */
  public final void loadShowRecordings(androidx.lifecycle.LifecycleOwner d) {
    String showId = this.showId;

    if (showId == null) {
      return;
    }

    if (startIndex >= total) {
      return;
    }

    String requestRange = startIndex + "-" + endIndex;

    String message = "Loading range " + requestRange;
    Object[] noArgs = new Object[0];
    Logger logger = Logger.INSTANCE;
    String tag = SeasonsViewModel.class.getSimpleName();
    if (logger.getLogEnabled() && logger.getVerbose()) {
      kotlin.Pair throwableAndArgs = logger.extractThrowable(noArgs);
      // Priority 2 is verbose.
      logger.logChunked(2, tag,
          logger.withThreadName(logger.formatPlaceholders(message,
              throwableAndArgs != null ? (Object[]) throwableAndArgs.getSecond() : null)),
          throwableAndArgs != null ? (Throwable) throwableAndArgs.getFirst() : null);
    }

    loading.set(true);

    repository.getRecordingsForMediaGroup(showId,
        filter == 1,
        requestRange
    )
        .onSuccess(new ShowRangeLoaded(this))
        .doOnError(new ShowRangeFailed(this))
        .subscribe(d);
  }

  public final androidx.databinding.ObservableBoolean getLoading() {
    return loading;
  }

  public final androidx.databinding.ObservableBoolean getRefreshing() {
    return refreshing;
  }

  public final androidx.databinding.ObservableField<String> getTitle() {
    return title;
  }

  public final androidx.databinding.ObservableField<Boolean> getShowSeasonPicker() {
    return showSeasonPicker;
  }

  public final androidx.databinding.ObservableField<Integer> getCapacityUsed() {
    return capacityUsed;
  }

  public final String getChannelId() {
    return channelId;
  }

  public final int getFilter() {
    return filter;
  }

  public final int getMode() {
    return mode;
  }

  public final long getEndIndex() {
    return endIndex;
  }

  public final String getShowId() {
    return showId;
  }

  public final androidx.databinding.ObservableField<RecordingSeason> getSelectedSeason() {
    return selectedSeason;
  }

  public final androidx.databinding.ObservableField<String> getSelectedSeasonTitle() {
    return selectedSeasonTitle;
  }

  public final androidx.databinding.ObservableField<List<NetworkRecordingItem>> getItems() {
    return items;
  }

  /**
   * Clears the list and restarts at index 1. endIndex and total keep their values from the last
   * response.
   */
  public final void refresh(androidx.lifecycle.LifecycleOwner d) {
    items.set((List<NetworkRecordingItem>) null);
    startIndex = 1L;

    loadPage(d);
  }

  public final void loadPage(androidx.lifecycle.LifecycleOwner d) {
    // While a page is loading, further calls are dropped rather than queued.
    if (loading.get()) {
      return;
    }

    // Mode 0 lists the selected season, mode 1 the whole show.
    switch (mode) {
      case 1:
        loadShowRecordings(d);
        break;
      case 0:
        loadSeasonRecordings(d);
        break;
    }
  }

  /**
   * Configures the screen from a recording: it chooses show mode or season mode and fills the
   * season list and picker state. It then resets paging and starts both the first page and the
   * quota load.
   */
  public final void applyDetails(androidx.lifecycle.LifecycleOwner d, Recording recording, int filter) {
    String displayTitle = recording.getAgeRating();
    title.set(displayTitle == null ? recording.getEpisodeTitle() : displayTitle);
    channelId = recording.getSubtitle();
    this.filter = filter;

    List<RecordingSeason> credits = recording.getCredits();

    // Show mode is chosen only when credits holds no seasons and the description is not "season".
    if ((credits == null || credits.isEmpty()) &&
        !kotlin.jvm.internal.Intrinsics.areEqual(recording.getDescription(), "season")) {
      // No seasons and not a season itself: list the recordings of the show.

      seasons.set((List<RecordingSeason>) null);

      this.showId = recording.getThumbnailUrl();

      showSeasonPicker.set(Boolean.valueOf(false));

      mode = 1;
    } else {
      // A multi-season recording, or a single season.

      RecordingSeason season;

      // A season recording with a category becomes its own RecordingSeason, placed ahead of any
      // credits. For example, a season recording with two credits yields three seasons: the picker
      // is shown and the constructed season is selected.
      if (kotlin.jvm.internal.Intrinsics.areEqual(recording.getDescription(), "season") &&
          recording.getCategory() != null) {
        String seasonTitle = recording.getAgeRating();
        season = new RecordingSeason(recording.getCategory(),
            recording.getChannelName(),
            seasonTitle == null ? recording.getEpisodeTitle() : seasonTitle,
            recording.getSeasonNumber()
        );
      } else {
        season = null;
      }

      List<RecordingSeason> seasons = new ArrayList<>();

      if (season != null) {
        seasons.add(season);
      }

      if (credits != null) {
        seasons.addAll(credits);
      }

      // An empty list, such as a "season" recording with no category and no credits, selects
      // nothing, so loadPage later returns without a request.
      RecordingSeason selectedSeason = kotlin.collections.CollectionsKt.firstOrNull(seasons);

      this.selectedSeason.set(selectedSeason);
      String selectedTitle = selectedSeason != null ? selectedSeason.getTitle() : null;
      // A missing or empty season title shows the no-season label instead.
      this.selectedSeasonTitle.set(
          selectedTitle == null || selectedTitle.isEmpty()
              ? context.getString(R.string.recordings_no_season_picker_label)
              : selectedTitle
      );
      // The picker appears only when there are at least two seasons to choose from.
      this.showSeasonPicker.set(Boolean.valueOf(seasons.size() > 1));
      this.seasons.set(seasons);

      showId = null;
      mode = 0;
    }

    // This must run before loadPage, because a small total from an earlier list would otherwise
    // satisfy startIndex >= total and block the first request.
    resetPaging();

    loadPage(d);
    loadSeasons(d);
  }

  /**
   * An index outside the list selects nothing and sets the fallback label; with no season
   * selected, loadPage makes no request.
   */
  public final void selectSeason(androidx.lifecycle.LifecycleOwner d, int index) {
    List<RecordingSeason> seasons = this.seasons.get();
    RecordingSeason season = seasons != null ? kotlin.collections.CollectionsKt.getOrNull(seasons, index) : null;

    this.selectedSeason.set(season);
    String seasonTitle = season != null ? season.getTitle() : null;
    this.selectedSeasonTitle.set(
        seasonTitle == null || seasonTitle.isEmpty()
            ? context.getString(R.string.recordings_no_season_picker_label)
            : seasonTitle
    );

    // The list is set to empty rather than null, and the new season's pages are appended to it.
    this.items.set(kotlin.collections.CollectionsKt.emptyList());

    resetPaging();
    loadPage(d);
  }

  public final void resetPaging() {
    startIndex = 1L;
    // As after construction, the next request is "1-100".
    endIndex = 100L;
    total = Long.MAX_VALUE;
  }

  /**
   * Persists the selection, picker state, filter, mode and endIndex. startIndex, total and the
   * loaded items are not saved.
   */
  public final void saveState(Bundle outState) {
    List<RecordingSeason> seasons = this.seasons.get();

    if (seasons != null) {
      outState.putParcelableArrayList("seasons", new ParcelableList<>(seasons));
    }

    RecordingSeason selectedSeason = this.selectedSeason.get();

    if (selectedSeason != null) {
      outState.putParcelable("selectedSeason", selectedSeason);
    }

    outState.putString("title", title.get());

    Boolean showSeasonPicker = this.showSeasonPicker.get();
    // Null observables are saved as false here and as 0 for capacityUsed below, because Bundle
    // booleans and ints cannot hold null.
    boolean safeShowSeasonPicker = showSeasonPicker != null ? showSeasonPicker : false;

    outState.putBoolean("showSeasonPicker", safeShowSeasonPicker);

    outState.putString("channelId", channelId);

    outState.putInt("filter", filter);
    outState.putLong("endIndex", endIndex);
    outState.putInt("mode", mode);

    Integer safeCapacityUsed = capacityUsed.get();

    if (safeCapacityUsed == null) {
      safeCapacityUsed = 0;
    }

    outState.putInt("capacityUsed", safeCapacityUsed);
    outState.putString("showId", showId);
    outState.putString("selectedSeasonTitle", selectedSeasonTitle.get());
  }

  /**
   * Rebuilds state from saveState's keys and reloads. Paging restarts at 1 with an unknown total,
   * but the saved endIndex sets the first window; for example, a saved 200 gives a first request
   * of "1-200".
   */
  public final void restoreState(androidx.lifecycle.LifecycleOwner d, Bundle inState) {
    total = Long.MAX_VALUE;
    startIndex = 1L;
    // A missing endIndex falls back to 100. The other missing keys take Bundle defaults, so mode,
    // filter and capacityUsed read as 0 and showSeasonPicker as false.
    endIndex = inState.getLong("endIndex", 100L);
    seasons.set(inState.getParcelableArrayList("seasons"));
    selectedSeason.set(inState.getParcelable("selectedSeason"));
    title.set(inState.getString("title"));
    showSeasonPicker.set(Boolean.valueOf(inState.getBoolean("showSeasonPicker")));
    channelId = inState.getString("channelId");
    filter = inState.getInt("filter");
    mode = inState.getInt("mode");
    showId = inState.getString("showId");
    selectedSeasonTitle.set(inState.getString("selectedSeasonTitle"));
    capacityUsed.set(Integer.valueOf(inState.getInt("capacityUsed")));

    // The quota and the first page are requested only after every field is restored.
    loadSeasons(d);

    loadPage(d);
  }

  /**
   * Returns null in show mode; otherwise the selected season's position, or -1 when the selection
   * is not in the list or the list is null.
   */
  public final Integer getSelectedSeasonIndex() {
    if (mode == 1) {
      return null;
    }
    List<RecordingSeason> seasons = this.seasons.get();
    return kotlin.collections.CollectionsKt.indexOf(seasons == null ? kotlin.collections.CollectionsKt.emptyList() : seasons, selectedSeason.get());
  }

  /**
   * Returns the picker labels in list order, one per season, with empty or missing titles replaced
   * by the no-season label; a null list gives an empty result.
   */
  public final List<String> getSeasonTitles() {
    List<RecordingSeason> seasons = this.seasons.get();
    if (seasons == null) {
      seasons = kotlin.collections.CollectionsKt.emptyList();
    }
    ArrayList<String> titles = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(seasons, 10));
    for (RecordingSeason season : seasons) {
      String seasonTitle = season.getTitle();
      titles.add(seasonTitle == null || seasonTitle.isEmpty()
          ? context.getString(R.string.recordings_no_season_picker_label)
          : seasonTitle);
    }
    return titles;
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
