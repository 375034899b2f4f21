package app.detail;

import app.R;
import android.content.Context;
import android.os.Bundle;
import app.bookmark.Bookmark;
import app.ui.recycler.content.EpisodesAdapter;
import app.ui.recycler.content.SeasonItem;
import java.util.List;

/**
 * Items are always built by episodeMapper from the current season numbers and a list, so season
 * numbers must be set first for them to be used.
 */
public final class EpisodeListViewModel<T> {
    public final Context context;
    public final b.h.w selectedIndex = new b.h.w();
    public final b.h.u<EpisodesAdapter> pendingLoader = new b.h.u<>();
    public final b.h.u<List<SeasonItem>> listItems = new b.h.u<>();
    public b.h.u<String> episodesLabel = new b.h.u<>();
    public final b.h.w itemCount = new b.h.w();
    public final i.f.a.c_2<List<Integer>, List<? extends T>, List<SeasonItem>> episodeMapper;
    public final b.h.u<List<Integer>> seasonNumbers = new b.h.u<>();
    public final b.h.r loadingFlag = new b.h.r();
    public final i.f.a.b_2<SeasonItem, i.x> onItemClick;
    public List<? extends T> items;
    public final b.h.u<String> titleMessage = new b.h.u<>();

    public EpisodeListViewModel(Context context2, i.f.a.c_2<? super List<Integer>, ? super List<? extends T>, ? extends List<SeasonItem>> mapper, i.f.a.b_2<? super SeasonItem, i.x> oneArgFunction) {
        this.context = context2;
        this.episodeMapper = (i.f.a.c_2<List<Integer>, List<? extends T>, List<SeasonItem>>) (i.f.a.c_2) mapper;
        this.onItemClick = (i.f.a.b_2<SeasonItem, i.x>) oneArgFunction;
        i.a.l_2.a();
    }

    public final b.h.w getSelectedIndex() {
        return this.selectedIndex;
    }

    public final b.h.u<EpisodesAdapter> getPendingLoader() {
        return this.pendingLoader;
    }

    public final b.h.u<List<SeasonItem>> getListItems() {
        return this.listItems;
    }

    public final b.h.u<String> getEpisodesLabel() {
        return this.episodesLabel;
    }

    public final b.h.w getItemCount() {
        return this.itemCount;
    }

    public final b.h.u<List<Integer>> getSeasonNumbers() {
        return this.seasonNumbers;
    }

    public final b.h.u<String> getTitleMessage() {
        return this.titleMessage;
    }

    public final b.h.r getLoadingFlag() {
        return this.loadingFlag;
    }

    /**
     * An empty list clears the label; any other list shows the season label.
     */
    public final void updateSeasons(List<Integer> list) {
        this.seasonNumbers.a(list);
        if (!list.isEmpty()) {
            this.episodesLabel.a(this.context.getString(R.string.detail_label_season));
        } else {
            this.episodesLabel.a((String) null);
        }
    }

    public final void updateItems(List<? extends T> list) {
        // The selection is reset to -1 before new items are published.
        this.selectedIndex.b(-1);
        List<SeasonItem> buildItems = buildItems(list);
        this.listItems.a(buildItems);
        this.itemCount.b(buildItems.size());
        // This list is not stored in items, so a later startLoader will not rebuild from it.
        i.a.l_2.a();
        this.episodesLabel.a(this.context.getString(R.string.detail_label_episodes));
    }

    public final void selectItem(int i, List<? extends T> list, List<Bookmark> list2) {
        this.selectedIndex.b(i);
        // Stored so that startLoader can rebuild the items for an adapter created later.
        this.items = list;
        List<SeasonItem> buildItems = buildItems(list);
        this.listItems.a(buildItems);
        this.itemCount.b(buildItems.size());
    }

    /**
     * Creates an adapter only when none exists yet; repeated calls keep the first one.
     */
    public final void loadPending(i.f.a.b_2<? super SeasonItem, i.x> oneArgFunction, Bundle bundle) {
        if (this.pendingLoader.b() == null) {
            startLoader(oneArgFunction, bundle);
        }
    }

    public final void startLoader(i.f.a.b_2<? super SeasonItem, i.x> oneArgFunction, Bundle bundle) {
        EpisodesAdapter episodesAdapter = new EpisodesAdapter(this.context, 0, this.listItems, this.titleMessage, this.onItemClick, oneArgFunction);
        // Saved state is restored before the adapter is published.
        if (bundle != null) {
            episodesAdapter.restoreState(bundle);
        }
        this.pendingLoader.a(episodesAdapter);
        // Rebuilds only from the list last stored by selectItem; with none stored, the items are
        // left as they are.
        List<? extends T> list = this.items;
        if (list != null) {
            List<SeasonItem> buildItems = buildItems(list);
            this.listItems.a(buildItems);
            this.itemCount.b(buildItems.size());
        }
    }

    public final List<SeasonItem> buildItems(List<? extends T> list) {
        return this.episodeMapper.invoke(this.seasonNumbers.b(), list);
    }
}
