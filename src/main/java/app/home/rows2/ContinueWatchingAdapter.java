/*
 * Feeds a RecyclerView with a switch-button header followed by one row per bookmark from the
 * PagedLoader's page list. Position 0 is always the header, and position n shows page entry n-1,
 * so every index into the pages subtracts one. The page list notifies the adapter through
 * dataObserver only between attach and detach. Grid movement, selection and saved state are handed
 * to pagingHelper, which is also given the header holder each time the header is bound.
 */
package app.home.rows2;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContinueWatchingBindingBase;
import app.ui.binding.SwitchButtonsBinding;
import app.frequency.rotation.DetailViewModel;
import c.i.a.a.n.adapter.AdapterDataObserver;
import app.bookmark.Bookmark;
import app.catalog.view.PagedLoader;
import app.grid.selection.GridSelectionAdapter;
import app.grid.selection.HeaderGridCursor;
import app.search.switches.SearchSwitchHolder;
import app.ui.recycler.PosterHolder;

import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView;

import androidx.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingAdapter extends GridSelectionAdapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final AdapterDataObserver<Bookmark> dataObserver;
    /**
     * Set only when position 0 is bound in onBindViewHolder, so it stays null until the header has
     * been bound at least once.
     */
    public SearchSwitchHolder headerHolder;
    public final LayoutInflater layoutInflater;
    public final Function1<Bookmark, Unit> onItemClick;
    /**
     * Cursor over the header plus the bookmark rows; every movement, selection and state override
     * below delegates to it.
     */
    public final HeaderGridCursor pagingHelper;
    public final PagedLoader continueWatchingList;
    public final Function1<Integer, Unit> onHeaderClick;
    public final Function2<DetailViewModel, Bookmark, Unit> onItemAction;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * columnCount goes both to the superclass and to the cursor, so both work with the same number
     * of columns.
     */
    public ContinueWatchingAdapter(Context context, PagedLoader pagedLoader, LayoutInflater layoutInflater, Function1<? super Bookmark, Unit> onItemClick, Function1<? super Integer, Unit> onHeaderClick, int index, int columnCount, Function2<? super DetailViewModel, ? super Bookmark, Unit> onItemAction) {
        super(columnCount, index);
        this.context = context;
        this.continueWatchingList = pagedLoader;
        this.layoutInflater = layoutInflater;
        this.onItemClick = (Function1<Bookmark, Unit>) onItemClick;
        this.onHeaderClick = (Function1<Integer, Unit>) onHeaderClick;
        this.onItemAction = (Function2<DetailViewModel, Bookmark, Unit>) onItemAction;
        this.dataObserver = new AdapterDataObserver<Bookmark>(this);
        this.pagingHelper = new HeaderGridCursor(this, columnCount, false, 0, 12, null);
        setHasStableIds(true);
    }

    /**
     * Each holder gets its own DetailViewModel. Its ItemSelectLambda passes that model, together
     * with the chosen bookmark, to onItemAction. A width of -1 is
     * ViewGroup.LayoutParams.MATCH_PARENT, so the item stretches to the parent's width whatever
     * the layout file sets.
     */
    public final PosterHolder<ContinueWatchingView, Bookmark> createContinueWatchingHolder(ViewGroup viewGroup) {
        ContinueWatchingBindingBase binding = (ContinueWatchingBindingBase) DataBindingUtil.inflate(this.layoutInflater, R.layout.layout_continue_watching_item, viewGroup, false);
        binding.getRoot().getLayoutParams().width = -1;
        DetailViewModel detailViewModel = new DetailViewModel(this.context);
        binding.continueWatchingView.bind(detailViewModel, new ItemSelectLambda(this, detailViewModel));
        return new PosterHolder<>(binding.continueWatchingView);
    }

    @Override
    public boolean isCollapsible() {
        // This and the next four navigation overrides return the cursor's boolean unchanged.
        return this.pagingHelper.moveUp();
    }

    @Override
    public boolean isExpandable() {
        return this.pagingHelper.moveDown();
    }

    @Override
    public boolean allowsDownload() {
        return this.pagingHelper.moveLeft();
    }

    @Override
    public boolean allowsPip() {
        return this.pagingHelper.moveRight();
    }

    @Override
    public boolean allowsCasting() {
        return this.pagingHelper.clearSelection();
    }

    @Override
    public int flatPosition() {
        return this.pagingHelper.getPosition();
    }

    @Override
    public int getItemCount() {
        // One extra slot is kept for the header. With 5 bookmarks the count is 6, and with an
        // empty page list it is 1, so the header is always present.
        return this.continueWatchingList.getPages().size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 0 is the header and type 1 is a bookmark row; onCreateViewHolder builds holders by
        // this same split.
        return i == 0 ? 0 : 1;
    }

    @Override
    public boolean isPlaying() {
        // On the header this returns whatever the stored header holder reports. On a bookmark it
        // opens that bookmark through onItemClick and reports true; for flat position 3 that is
        // page entry 2.
        if (flatPosition() == 0) {
            return this.headerHolder.isPlaying();
        }
        this.onItemClick.invoke(this.continueWatchingList.getPages().get(flatPosition() - 1));
        return true;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The observer is passed to the page list before the superclass step; onAttachedToRecyclerView
        // passes it to the list's addOnListChangedCallback after its superclass step.
        this.continueWatchingList.getPages().removeOnListChangedCallback(this.dataObserver);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean isBuffering() {
        // Same mapping as isPlaying, except that the header case returns true without asking the
        // header holder.
        if (flatPosition() == 0) {
            return true;
        }
        this.onItemClick.invoke(this.continueWatchingList.getPages().get(flatPosition() - 1));
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.continueWatchingList.getPages().addOnListChangedCallback(this.dataObserver);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        this.pagingHelper.restoreState(bundle);
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        // The superclass writes first, and pagingHelper then adds its own entries to the same
        // bundle, which is returned as given. restoreState reads in the same order.
        super.saveState(bundle);
        this.pagingHelper.saveState(bundle);
        return bundle;
    }

    @Override
    public boolean allowsSeek() {
        return this.pagingHelper.selectFirst();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return i == 0 ? createHeaderHolder(viewGroup) : createContinueWatchingHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Binding the header hands the holder to pagingHelper and keeps it for isPlaying. A rebind
        // replaces both references.
        if (i == 0) {
            SearchSwitchHolder searchSwitchHolder = (SearchSwitchHolder) holder;
            this.pagingHelper.setHeader(searchSwitchHolder);
            this.headerHolder = searchSwitchHolder;
            // The header receives allowsSeek only when its position is selected. Both branches
            // return, so the bookmark binding below is skipped.
            if (isSelected(i)) {
                searchSwitchHolder.allowsSeek();
                return;
            }
            return;
        }
        ((PosterHolder) holder).setData(this.continueWatchingList.getPages().get(i - 1), isSelected(i));
    }

    @Override
    public void updateHighlight() {
        this.pagingHelper.reselect();
    }

    public final SearchSwitchHolder createHeaderHolder(ViewGroup viewGroup) {
        // No section items are set on this header; it gets only the inflated layout and
        // onHeaderClick.
        return new SearchSwitchHolder((SwitchButtonsBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.layout_saved_grid_header, viewGroup, false), this.onHeaderClick);
    }
}
