/*
 * Shows a switch-button header built from sections, followed by channel posters, with grid
 * movement and selection handled by a HeaderGridCursor. Posters are kept in a local list that
 * PosterDataObserver rebuilds from posterSource whenever its items property changes. That observer
 * is registered only while the adapter is attached to a RecyclerView. Position 0 is the header and
 * position n shows poster n-1. Poster clicks go through HeaderPosterClickListener to onItemClick.
 */
package app.home.rows2;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.view.SortableListModel;
import app.channels.list.ChannelStreamItem;
import app.grid.selection.GridSelectionAdapter;
import app.grid.selection.HeaderGridCursor;
import app.lane.poster.holder.SimplePosterViewHolder;
import app.search.switches.SearchSwitchHolder;
import app.ui.binding.HomePosterBinding;
import app.ui.binding.SwitchButtonsBinding;
import app.ui.switches.SwitchButtonItem;

import androidx.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class HeaderPosterAdapter extends GridSelectionAdapter<RecyclerView.ViewHolder> {
    public final PosterDataObserver dataObserver;
    public SearchSwitchHolder headerHolder;
    public final LayoutInflater layoutInflater;
    public final Function1<ChannelStreamItem, Unit> onItemClick;
    public final Function1<Integer, Unit> onHeaderClick;
    public final HeaderGridCursor pagingHelper;
    /**
     * Starts empty and is filled only by PosterDataObserver, so the adapter shows just the header
     * until posterSource's items change while attached.
     */
    public final List<ChannelStreamItem> posters;
    public final SortableListModel posterSource;
    /**
     * Given to each header holder when it is created.
     */
    public final List<SwitchButtonItem> sections;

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

    public HeaderPosterAdapter(SortableListModel sortableListModel, LayoutInflater layoutInflater, Function1<? super ChannelStreamItem, Unit> onItemClick, Function1<? super Integer, Unit> onHeaderClick, List<SwitchButtonItem> list, int index, int columnCount) {
        super(columnCount, index);
        this.posterSource = sortableListModel;
        this.layoutInflater = layoutInflater;
        this.onItemClick = (Function1<ChannelStreamItem, Unit>) onItemClick;
        this.onHeaderClick = (Function1<Integer, Unit>) onHeaderClick;
        this.sections = list;
        this.dataObserver = new PosterDataObserver(this);
        this.pagingHelper = new HeaderGridCursor(this, columnCount, false, 0, 12, null);
        this.posters = new ArrayList();
        setHasStableIds(true);
    }

    public final SimplePosterViewHolder createPosterHolder(ViewGroup viewGroup) {
        SimplePosterViewHolder simplePosterViewHolder = new SimplePosterViewHolder((HomePosterBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.layout_home_poster_item, viewGroup, false));
        // The width comes from the poster_item_default_width dimension, converted to pixels for
        // the device.
        simplePosterViewHolder.itemView.getLayoutParams().width = simplePosterViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.poster_item_default_width);
        // The listener reads the holder's item at click time, so a recycled holder clicks through
        // to whatever poster it was last bound to.
        simplePosterViewHolder.itemView.setOnClickListener(new HeaderPosterClickListener(this, simplePosterViewHolder));
        return simplePosterViewHolder;
    }

    public final SearchSwitchHolder createHeaderHolder(ViewGroup viewGroup) {
        SearchSwitchHolder searchSwitchHolder = new SearchSwitchHolder((SwitchButtonsBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.layout_saved_grid_header, viewGroup, false), this.onHeaderClick);
        // Sections are set once, at creation; a recycled header keeps the list it was given then.
        searchSwitchHolder.setItems(this.sections);
        return searchSwitchHolder;
    }

    @Override
    public boolean isCollapsible() {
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
    public long getItemId(int i) {
        // The header gets id 0, and each poster gets its key's hashCode; position 1 uses the key
        // of posters[0]. These ids back setHasStableIds(true).
        return i == 0 ? 0 : (long) this.posters.get(i - 1).getKey().hashCode();
    }

    @Override
    public int getItemCount() {
        // The header plus the posters, so an empty poster list gives 1.
        return this.posters.size() + 1;
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    @Override
    public boolean isPlaying() {
        // On the header this defers to the bound header holder, or returns true if none has been
        // bound yet. On a poster it fires onItemClick with poster flatPosition-1 and returns true.
        if (flatPosition() == 0) {
            SearchSwitchHolder searchSwitchHolder = this.headerHolder;
            if (searchSwitchHolder != null) {
                return searchSwitchHolder.isPlaying();
            }
            return true;
        }
        this.onItemClick.invoke(this.posters.get(flatPosition() - 1));
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Here onAttachedToRecyclerView adds the observer to the item list and onDetachedFromRecyclerView removes it, so it
        // is only wired while the adapter is attached.
        this.posterSource.getItems().addOnPropertyChangedCallback(this.dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.posterSource.getItems().removeOnPropertyChangedCallback(this.dataObserver);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        this.pagingHelper.restoreState(bundle);
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        // The superclass writes first and the cursor adds to the same bundle, which is returned as
        // given. restoreState reads in the same order.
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
        // View type 0 builds the header and any other type builds a poster holder, matching
        // getItemViewType.
        return i == 0 ? createHeaderHolder(viewGroup) : createPosterHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The bound header becomes the pagingHelper header and the one isPlaying asks. It calls
        // allowsSeek only while selected.
        if (i == 0) {
            SearchSwitchHolder searchSwitchHolder = (SearchSwitchHolder) holder;
            this.pagingHelper.setHeader(searchSwitchHolder);
            this.headerHolder = searchSwitchHolder;
            if (isSelected(i)) {
                searchSwitchHolder.allowsSeek();
                return;
            }
            return;
        }
        ((SimplePosterViewHolder) holder).bind(this.posters.get(i - 1), isSelected(i));
    }

    @Override
    public void updateHighlight() {
        this.pagingHelper.reselect();
    }
}
