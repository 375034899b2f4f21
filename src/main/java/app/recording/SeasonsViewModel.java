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

/**
 * Loads and pages the recordings of one show or of one of its seasons, exposing them as observable
 * fields. Paging is one-based and inclusive: startIndex and endIndex are sent as "start-end", and
 * total stops further requests.
 */
public final class SeasonsViewModel extends LifecycleItem {

  public String channelId;
  public int mode;
  public int filter;
  public String showId;
  public final Context context;
  public final RecordingsRepository repository;
  public final TimeProvider configProvider;
  public final b.h.r loading = new b.h.r(false);
  public final b.h.r refreshing = new b.h.r(false);
  public final b.h.u<String> title = new b.h.u<>();
  public final b.h.u<Boolean> showSeasonPicker = new b.h.u<>();
  public final b.h.u<Integer> capacityUsed = new b.h.u<>();
  public final b.h.u<List<RecordingSeason>> seasons = new b.h.u<>();
  public final b.h.u<RecordingSeason> selectedSeason = new b.h.u<>();
  public final b.h.u<String> selectedSeasonTitle = new b.h.u<>();
  public final b.h.u<List<NetworkRecordingItem>> items = new b.h.u<>();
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

    // The first request after construction asks for "1-100".
    endIndex = 100L;
    startIndex = 1L;
    total = Long.MAX_VALUE;
  }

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
   * Fetches the quota. It never touches loading, so it can run alongside a page load without
   * blocking it.
   */
  public final void loadSeasons(b.l.l_2 d) {
    repository.getQuota()
        .doOnSuccess(new ProgressListener(this))
        .doOnError(new ErrorIgnorer(this))
        .subscribe(d);
  }

  public final void loadSeasonRecordings(b.l.l_2 d) {
    RecordingSeason selectedSeason = this.selectedSeason.b();

    if (selectedSeason == null) {
      return;
    }

    // total starts at Long.MAX_VALUE and is replaced by the reported total after each page. Once
    // startIndex reaches it, nothing more is requested.
    if (startIndex >= total) {
      return;
    }

    final String requestRange = startIndex + "-" + endIndex;

    String message = "Loading range " + requestRange;
    Object[] noArgs = new Object[0];
    Logger logger = Logger.INSTANCE;
    String tag = SeasonsViewModel.class.getSimpleName();
    if (logger.isEnabled() && logger.isDebug()) {
      i.k_2 throwableAndArgs = logger.splitThrowable(noArgs);
      // Priority 2 is verbose.
      logger.log(2, tag,
          logger.prepareMessage(logger.format(message,
              throwableAndArgs != null ? (Object[]) throwableAndArgs.d() : null)),
          throwableAndArgs != null ? (Throwable) throwableAndArgs.c() : null);
    }

    // Set before the request so loadPage ignores further calls until a range handler clears it.
    // Overlapping requests would share one startIndex and append the same range twice.
    loading.a(true);

    // Only filter 1 sends true; any other value sends false.
    repository.getRecordingsForSeason(selectedSeason.getRecordingSeasonId(),
        channelId,
        filter == 1, requestRange
    )
        .doOnSuccess(new SeasonRangeLoaded(this))
        .doOnError(new SeasonRangeFailed(this))
        .subscribe(d);
  }

  public final void loadShowRecordings(b.l.l_2 d) {
    String showId = this.showId;

    if (showId == null) {
      return;
    }

    // The same stop rule as for seasons: startIndex at or past total ends paging.
    if (startIndex >= total) {
      return;
    }

    String requestRange = startIndex + "-" + endIndex;

    String message = "Loading range " + requestRange;
    Object[] noArgs = new Object[0];
    Logger logger = Logger.INSTANCE;
    String tag = SeasonsViewModel.class.getSimpleName();
    if (logger.isEnabled() && logger.isDebug()) {
      i.k_2 throwableAndArgs = logger.splitThrowable(noArgs);
      // Priority 2 is verbose.
      logger.log(2, tag,
          logger.prepareMessage(logger.format(message,
              throwableAndArgs != null ? (Object[]) throwableAndArgs.d() : null)),
          throwableAndArgs != null ? (Throwable) throwableAndArgs.c() : null);
    }

    // Cleared only by ShowRangeLoaded or ShowRangeFailed.
    loading.a(true);

    repository.getRecordingsForMediaGroup(showId,
        filter == 1,
        requestRange
    )
        .doOnSuccess(new ShowRangeLoaded(this))
        .doOnError(new ShowRangeFailed(this))
        .subscribe(d);
  }

  public final b.h.r getLoading() {
    return loading;
  }

  public final b.h.r getRefreshing() {
    return refreshing;
  }

  public final b.h.u<String> getTitle() {
    return title;
  }

  public final b.h.u<Boolean> getShowSeasonPicker() {
    return showSeasonPicker;
  }

  public final b.h.u<Integer> getCapacityUsed() {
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

  public final b.h.u<RecordingSeason> getSelectedSeason() {
    return selectedSeason;
  }

  public final b.h.u<String> getSelectedSeasonTitle() {
    return selectedSeasonTitle;
  }

  public final b.h.u<List<NetworkRecordingItem>> getItems() {
    return items;
  }

  public final void refresh(b.l.l_2 d) {
    // Clearing items makes the first page replace the list instead of appending to it. endIndex
    // and total keep their current values.
    items.a((List<NetworkRecordingItem>) null);
    startIndex = 1L;

    loadPage(d);
  }

  public final void loadPage(b.l.l_2 d) {
    // A page is already in flight. Its handler advances the indices and clears the flag.
    if (loading.b()) {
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
   * Chooses season mode or show mode from the recording, resets paging, then starts the first page
   * and the quota load. If a page is still loading, loadPage does nothing here.
   */
  public final void applyDetails(b.l.l_2 d, Recording recording, int filter) {
    String displayTitle = recording.getAgeRating();
    title.a(displayTitle == null ? recording.getSeriesTitle() : displayTitle);
    channelId = recording.getSubtitle();
    this.filter = filter;

    List<RecordingSeason> credits = recording.getCredits();

    if ((credits == null || credits.isEmpty()) &&
        !i.f.b.k_2.a(recording.getDescription(), "season")) {
      // No seasons and not a season itself: list the recordings of the show.

      seasons.a((List<RecordingSeason>) null);

      this.showId = recording.getThumbnailUrl();

      showSeasonPicker.a(Boolean.valueOf(false));

      mode = 1;
    } else {
      // A multi-season recording, or a single season.

      RecordingSeason season;

      // A recording that is itself a season goes first, ahead of any credits, but only when it
      // carries a category.
      if (i.f.b.k_2.a(recording.getDescription(), "season") &&
          recording.getCategory() != null) {
        String seasonTitle = recording.getAgeRating();
        season = new RecordingSeason(recording.getCategory(),
            recording.getChannelName(),
            seasonTitle == null ? recording.getSeriesTitle() : seasonTitle,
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

      RecordingSeason selectedSeason = i.a.u.e(seasons);

      this.selectedSeason.a(selectedSeason);
      String selectedTitle = selectedSeason != null ? selectedSeason.getTitle() : null;
      this.selectedSeasonTitle.a(
          selectedTitle == null || selectedTitle.isEmpty()
              ? context.getString(R.string.recordings_no_season_picker_label)
              : selectedTitle
      );
      // The picker shows only when there is more than one season to choose from.
      this.showSeasonPicker.a(Boolean.valueOf(seasons.size() > 1));
      this.seasons.a(seasons);

      // Cleared because loadShowRecordings runs whenever showId is set.
      showId = null;
      mode = 0;
    }

    // Must come before loadPage so that a new recording starts at index 1, not where the previous
    // one stopped.
    resetPaging();

    loadPage(d);
    loadSeasons(d);
  }

  /**
   * Switches season, replaces the items and reloads from the first page. With no seasons list, the
   * selection becomes null and the label falls back.
   */
  public final void selectSeason(b.l.l_2 d, int index) {
    List<RecordingSeason> seasons = this.seasons.b();
    RecordingSeason season = seasons != null ? i.a.u.a(seasons, index) : null;

    this.selectedSeason.a(season);
    String seasonTitle = season != null ? season.getTitle() : null;
    this.selectedSeasonTitle.a(
        seasonTitle == null || seasonTitle.isEmpty()
            ? context.getString(R.string.recordings_no_season_picker_label)
            : seasonTitle
    );

    this.items.a(i.a.l_2.a());

    resetPaging();
    loadPage(d);
  }

  public final void resetPaging() {
    startIndex = 1L;
    // With endIndex 101 here, the next request is "1-101", while after construction it is "1-100".
    endIndex = 101L;
    total = Long.MAX_VALUE;
  }

  /**
   * Items, startIndex and total are not saved, so restoreState reloads from index 1. A missing
   * capacityUsed is stored as 0 and a missing picker flag as false.
   */
  public final void saveState(Bundle outState) {
    List<RecordingSeason> seasons = this.seasons.b();

    if (seasons != null) {
      outState.putParcelableArrayList("seasons", new ParcelableList<>(seasons));
    }

    RecordingSeason selectedSeason = this.selectedSeason.b();

    if (selectedSeason != null) {
      outState.putParcelable("selectedSeason", selectedSeason);
    }

    outState.putString("title", title.b());

    Boolean showSeasonPicker = this.showSeasonPicker.b();
    boolean safeShowSeasonPicker = showSeasonPicker != null ? showSeasonPicker : false;

    outState.putBoolean("showSeasonPicker", safeShowSeasonPicker);

    outState.putString("channelId", channelId);

    outState.putInt("filter", filter);
    outState.putLong("endIndex", endIndex);
    outState.putInt("mode", mode);

    Integer safeCapacityUsed = capacityUsed.b();

    if (safeCapacityUsed == null) {
      safeCapacityUsed = 0;
    }

    outState.putInt("capacityUsed", safeCapacityUsed);
    outState.putString("showId", showId);
    outState.putString("selectedSeasonTitle", selectedSeasonTitle.b());
  }

  public final void restoreState(b.l.l_2 d, Bundle inState) {
    total = Long.MAX_VALUE;
    startIndex = 1L;
    // Only endIndex survives, so the reload fetches everything shown before in one request. For
    // example, a saved endIndex of 300 gives "1-300". The default is 100 when the key is absent.
    endIndex = inState.getLong("endIndex", 100L);
    seasons.a(inState.getParcelableArrayList("seasons"));
    selectedSeason.a(inState.getParcelable("selectedSeason"));
    title.a(inState.getString("title"));
    showSeasonPicker.a(Boolean.valueOf(inState.getBoolean("showSeasonPicker")));
    channelId = inState.getString("channelId");
    filter = inState.getInt("filter");
    mode = inState.getInt("mode");
    showId = inState.getString("showId");
    selectedSeasonTitle.a(inState.getString("selectedSeasonTitle"));
    capacityUsed.a(Integer.valueOf(inState.getInt("capacityUsed")));

    loadSeasons(d);

    loadPage(d);
  }

  public final Integer getSelectedSeasonIndex() {
    // Show mode has no season picker, so it has no index.
    if (mode == 1) {
      return null;
    }
    List<RecordingSeason> seasons = this.seasons.b();
    return i.a.u.a(seasons == null ? i.a.l_2.a() : seasons, selectedSeason.b());
  }

  public final List<String> getSeasonTitles() {
    List<RecordingSeason> seasons = this.seasons.b();
    if (seasons == null) {
      seasons = i.a.l_2.a();
    }
    ArrayList<String> titles = new ArrayList<>(i.a.m_2.a(seasons, 10));
    for (RecordingSeason season : seasons) {
      String seasonTitle = season.getTitle();
      // Null or empty titles use the shared no-season label, as selectedSeasonTitle does.
      titles.add(seasonTitle == null || seasonTitle.isEmpty()
          ? context.getString(R.string.recordings_no_season_picker_label)
          : seasonTitle);
    }
    return titles;
  }

  public static final class Companion {

    public Companion() {
    }

    public Companion(i.f.b.g_2 marker) {
      this();
    }
  }
}
