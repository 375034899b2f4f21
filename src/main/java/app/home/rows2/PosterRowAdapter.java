/*
 * Adapter for a header-less row of channel posters whose list is replaced wholesale through
 * setItems. Grid movement, selection and saved state are delegated to a GridCursor. Adapter
 * positions map one-to-one to items, and each poster's click goes through PosterClickListener to
 * onItemClick. The optional onLoaded callback marks only the first setItems call.
 */
package app.home.rows2;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.channels.list.ChannelStreamItem;
import app.grid.selection.GridCursor;
import app.grid.selection.GridSelectionAdapter;
import app.lane.poster.holder.SimplePosterViewHolder;
import app.ui.binding.HomePosterBinding;

import androidx.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class PosterRowAdapter extends GridSelectionAdapter<SimplePosterViewHolder> {
    /**
     * True until the first setItems call, then false for the rest of the adapter's life.
     */
    public boolean firstLoad;
    public final List<ChannelStreamItem> items;
    public final LayoutInflater layoutInflater;
    public final Function1<ChannelStreamItem, Unit> onItemClick;
    /**
     * May be null; setItems checks it before invoking.
     */
    public final Function0<Unit> onLoaded;
    public final GridCursor pagingHelper;

    public PosterRowAdapter(LayoutInflater layoutInflater, Function1<? super ChannelStreamItem, Unit> onItemClick, Function0<Unit> onLoaded, int index, int columnCount) {
        super(columnCount, index);
        this.layoutInflater = layoutInflater;
        this.onItemClick = (Function1<ChannelStreamItem, Unit>) onItemClick;
        this.onLoaded = onLoaded;
        // A plain GridCursor, since there is no header row whose position must be reserved.
        this.pagingHelper = new GridCursor(this, columnCount);
        this.items = new ArrayList();
        this.firstLoad = true;
        setHasStableIds(true);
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
        // The id is the hashCode of the key of the item at the same position, with no header
        // offset.
        return (long) this.items.get(i).getKey().hashCode();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public boolean isPlaying() {
        // CollectionsKt.getOrNull may give null for the flat position. Then nothing is invoked, but back is still
        // reported as handled.
        ChannelStreamItem item = CollectionsKt.getOrNull(this.items, flatPosition());
        if (item != null) {
            this.onItemClick.invoke(item);
        }
        return true;
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        this.pagingHelper.restoreState(bundle);
    }

    @Override
    public Bundle saveState(Bundle bundle) {
        super.saveState(bundle);
        this.pagingHelper.saveState(bundle);
        return bundle;
    }

    @Override
    public boolean allowsSeek() {
        return this.pagingHelper.selectFirst();
    }

    /**
     * Copies the given list's contents, so later changes to the caller's list are not seen until
     * setItems is called again. onLoaded runs after the first call's notifyDataSetChanged, even if
     * that list is empty; two calls still run onLoaded only once.
     */
    public final void setItems(List<? extends ChannelStreamItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
        if (this.firstLoad) {
            Function0<Unit> onLoaded = this.onLoaded;
            if (onLoaded != null) {
                onLoaded.invoke();
            }
            this.firstLoad = false;
        }
    }

    @Override
    public SimplePosterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPosterHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SimplePosterViewHolder simplePosterViewHolder, int i) {
        // The selection flag comes from the superclass's isSelected for the same position.
        simplePosterViewHolder.bind(this.items.get(i), isSelected(i));
    }

    public final SimplePosterViewHolder createPosterHolder(ViewGroup viewGroup) {
        SimplePosterViewHolder simplePosterViewHolder = new SimplePosterViewHolder((HomePosterBinding) DataBindingUtil.inflate(this.layoutInflater, R.layout.layout_home_poster_item, viewGroup, false));
        // The fixed width comes from the poster_item_default_width dimension, in device pixels.
        simplePosterViewHolder.itemView.getLayoutParams().width = simplePosterViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.poster_item_default_width);
        simplePosterViewHolder.itemView.setOnClickListener(new PosterClickListener(this, simplePosterViewHolder));
        return simplePosterViewHolder;
    }

    @Override
    public void updateHighlight() {
        this.pagingHelper.reselect();
    }
}
