package app.home.rows2;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.channels.list.ChannelStreamItem;
import app.grid.selection.GridCursor;
import app.grid.selection.GridSelectionAdapter;
import app.lane.poster.holder.SimplePosterViewHolder;
import app.ui.binding.PosterBinding2;

import b.h.g_2;
import i.x;
import i.a.u;
import i.f.a.a_2;
import i.f.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of posters with no header, so adapter position p is items[p] and view types are never split.
 */
public final class PosterRowAdapter extends GridSelectionAdapter<SimplePosterViewHolder> {
    public boolean firstLoad;
    public final List<ChannelStreamItem> items;
    public final LayoutInflater layoutInflater;
    public final b_2<ChannelStreamItem, x> onItemClick;
    public final a_2<x> onLoaded;
    public final GridCursor pagingHelper;

    public PosterRowAdapter(LayoutInflater layoutInflater2, b_2<? super ChannelStreamItem, x> onItemClick, a_2<x> onLoaded, int index, int columnCount) {
        super(columnCount, index);
        this.layoutInflater = layoutInflater2;
        this.onItemClick = (b_2<ChannelStreamItem, x>) onItemClick;
        this.onLoaded = onLoaded;
        this.pagingHelper = new GridCursor(this, columnCount);
        this.items = new ArrayList();
        this.firstLoad = true;
        a(true);
    }

    @Override
    public boolean canMoveUp() {
        return this.pagingHelper.moveUp();
    }

    @Override
    public boolean canMoveDown() {
        return this.pagingHelper.moveDown();
    }

    @Override
    public boolean canMoveLeft() {
        return this.pagingHelper.moveLeft();
    }

    @Override
    public boolean canMoveRight() {
        return this.pagingHelper.moveRight();
    }

    @Override
    public boolean canClearSelection() {
        return this.pagingHelper.clearSelection();
    }

    @Override
    public int flatPosition() {
        return this.pagingHelper.getPosition();
    }

    @Override
    public long e(int i) {
        // The id comes from the key's hashCode, so two keys with equal hashes get the same id.
        return (long) this.items.get(i).getKey().hashCode();
    }

    @Override
    public int d() {
        return this.items.size();
    }

    @Override
    public boolean onBack() {
        // u.a may give null for the flat position. Then nothing is invoked, but back is still
        // reported as handled.
        ChannelStreamItem item = u.a(this.items, flatPosition());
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
    public boolean selectFirst() {
        return this.pagingHelper.selectFirst();
    }

    /**
     * Replaces the whole list, then calls B().
     */
    public final void setItems(List<? extends ChannelStreamItem> list) {
        this.items.clear();
        this.items.addAll(list);
        B();
        // onLoaded fires only on the first setItems call, even if that list is empty. Later calls
        // skip it, and a null onLoaded is allowed.
        if (this.firstLoad) {
            a_2<x> onLoaded = this.onLoaded;
            if (onLoaded != null) {
                onLoaded.invoke();
            }
            this.firstLoad = false;
        }
    }

    @Override
    public SimplePosterViewHolder b(ViewGroup viewGroup, int i) {
        return createPosterHolder(viewGroup);
    }

    @Override
    public void b(SimplePosterViewHolder simplePosterViewHolder, int i) {
        simplePosterViewHolder.bind(this.items.get(i), isSelected(i));
    }

    public final SimplePosterViewHolder createPosterHolder(ViewGroup viewGroup) {
        SimplePosterViewHolder simplePosterViewHolder = new SimplePosterViewHolder((PosterBinding2) g_2.a(this.layoutInflater, R.layout.layout_home_poster_item, viewGroup, false));
        // Every poster gets the poster_item_default_width dimension, whatever width the inflated
        // layout had.
        simplePosterViewHolder.g.getLayoutParams().width = simplePosterViewHolder.g.getContext().getResources().getDimensionPixelSize(R.dimen.poster_item_default_width);
        simplePosterViewHolder.g.setOnClickListener(new PosterClickListener(this, simplePosterViewHolder));
        return simplePosterViewHolder;
    }

    @Override
    public void updateHighlight() {
        this.pagingHelper.reselect();
    }
}
