/*
 * Backs an episode list with data-binding observables: season numbers, the mapped rows, their
 * count, the selected index, a header label and the adapter. Raw items of type T become SeasonItem
 * rows through the mapper given to the constructor, which also receives the current season
 * numbers. Rows are rebuilt only by updateItems, selectItem and startLoader, not by updateSeasons,
 * so seasons must be set before those calls for the rows to see them. startLoader creates the
 * EpisodesAdapter over the shared listItems and titleMessage, and loadPending does this only while
 * no adapter exists.
 */
package app.detail;

import app.R;
import android.content.Context;
import android.os.Bundle;
import app.bookmark.Bookmark;
import app.ui.recycler.content.EpisodesAdapter;
import app.ui.recycler.content.SeasonItem;
import java.util.List;

public final class EpisodeListViewModel<T> {
    public final Context context;
    public final androidx.databinding.ObservableInt selectedIndex = new androidx.databinding.ObservableInt();
    /**
     * Null until startLoader publishes an adapter; loadPending uses that null as its once-only
     * check.
     */
    public final androidx.databinding.ObservableField<EpisodesAdapter> pendingLoader = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableField<List<SeasonItem>> listItems = new androidx.databinding.ObservableField<>();
    public androidx.databinding.ObservableField<String> episodesLabel = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableInt itemCount = new androidx.databinding.ObservableInt();
    /**
     * Turns season numbers (null until updateSeasons runs) and raw items into display rows.
     */
    public final kotlin.jvm.functions.Function2<List<Integer>, List<? extends T>, List<SeasonItem>> episodeMapper;
    public final androidx.databinding.ObservableField<List<Integer>> seasonNumbers = new androidx.databinding.ObservableField<>();
    public final androidx.databinding.ObservableBoolean loadingFlag = new androidx.databinding.ObservableBoolean();
    public final kotlin.jvm.functions.Function1<SeasonItem, kotlin.Unit> onItemClick;
    /**
     * Last raw list from updateItems or selectItem; null until one of them runs.
     */
    public List<? extends T> items;
    public final androidx.databinding.ObservableField<String> titleMessage = new androidx.databinding.ObservableField<>();

    public EpisodeListViewModel(Context context2, kotlin.jvm.functions.Function2<? super List<Integer>, ? super List<? extends T>, ? extends List<SeasonItem>> mapper, kotlin.jvm.functions.Function1<? super SeasonItem, kotlin.Unit> oneArgFunction) {
        this.context = context2;
        this.episodeMapper = (kotlin.jvm.functions.Function2<List<Integer>, List<? extends T>, List<SeasonItem>>) (kotlin.jvm.functions.Function2) mapper;
        this.onItemClick = (kotlin.jvm.functions.Function1<SeasonItem, kotlin.Unit>) oneArgFunction;
        kotlin.collections.CollectionsKt.emptyList();
    }

    public final androidx.databinding.ObservableInt getSelectedIndex() {
        return this.selectedIndex;
    }

    public final androidx.databinding.ObservableField<EpisodesAdapter> getPendingLoader() {
        return this.pendingLoader;
    }

    public final androidx.databinding.ObservableField<List<SeasonItem>> getListItems() {
        return this.listItems;
    }

    public final androidx.databinding.ObservableField<String> getEpisodesLabel() {
        return this.episodesLabel;
    }

    public final androidx.databinding.ObservableInt getItemCount() {
        return this.itemCount;
    }

    public final androidx.databinding.ObservableField<List<Integer>> getSeasonNumbers() {
        return this.seasonNumbers;
    }

    public final androidx.databinding.ObservableField<String> getTitleMessage() {
        return this.titleMessage;
    }

    public final androidx.databinding.ObservableBoolean getLoadingFlag() {
        return this.loadingFlag;
    }

    public final void updateSeasons(List<Integer> list) {
        this.seasonNumbers.set(list);
        // list must not be null; an empty list clears the label instead of showing the season
        // heading.
        if (!list.isEmpty()) {
            this.episodesLabel.set(this.context.getString(R.string.detail_label_season));
        } else {
            this.episodesLabel.set((String) null);
        }
    }

    public final void updateItems(List<? extends T> list) {
        // Clears any selection before the new rows replace the old ones.
        this.selectedIndex.set(-1);
        List<SeasonItem> buildItems = buildItems(list);
        this.listItems.set(buildItems);
        this.itemCount.set(buildItems.size());
        // This list is stored in items, so a later startLoader rebuilds from it.
        this.items = list;
        kotlin.collections.CollectionsKt.emptyList();
        // The header switches to the episodes label even if updateSeasons had set the season one.
        this.episodesLabel.set(this.context.getString(R.string.detail_label_episodes));
    }

    public final void selectItem(int i, List<? extends T> list, List<Bookmark> list2) {
        // Unlike updateItems, keeps the index set here and leaves the header label unchanged.
        this.selectedIndex.set(i);
        this.items = list;
        List<SeasonItem> buildItems = buildItems(list);
        this.listItems.set(buildItems);
        this.itemCount.set(buildItems.size());
    }

    public final void loadPending(kotlin.jvm.functions.Function1<? super SeasonItem, kotlin.Unit> oneArgFunction, Bundle bundle) {
        if (this.pendingLoader.get() == null) {
            startLoader(oneArgFunction, bundle);
        }
    }

    public final void startLoader(kotlin.jvm.functions.Function1<? super SeasonItem, kotlin.Unit> oneArgFunction, Bundle bundle) {
        // The adapter gets the same listItems and titleMessage objects this model writes, plus the
        // constructor's click function and the one passed here.
        EpisodesAdapter episodesAdapter = new EpisodesAdapter(this.context, 0, this.listItems, this.titleMessage, this.onItemClick, oneArgFunction);
        if (bundle != null) {
            // Applies saved adapter state from the bundle; a null bundle skips this.
            episodesAdapter.restoreState(bundle);
        }
        this.pendingLoader.set(episodesAdapter);
        // Rebuilds only from the list last stored by selectItem or updateItems; with none stored, the items are
        // left as they are.
        List<? extends T> list = this.items;
        if (list != null) {
            List<SeasonItem> buildItems = buildItems(list);
            this.listItems.set(buildItems);
            this.itemCount.set(buildItems.size());
        }
    }

    public final List<SeasonItem> buildItems(List<? extends T> list) {
        // Reads seasonNumbers at call time, so rows reflect whatever updateSeasons last set.
        return this.episodeMapper.invoke(this.seasonNumbers.get(), list);
    }
}
