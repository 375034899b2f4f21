/*
 * Provides the shared list behaviour for lanes whose rows come from a BaseListPresenter: an item
 * list, an optional trailing loading row, checked-state lookup and focus scrolling. While attached
 * to a RecyclerView it listens to the presenter's item list and selection map. Item changes go
 * through ItemsChangedLambda, which diffs against the current list. Selection changes go through
 * SelectionChangedLambda, which rebinds a single row. Subclasses supply the identity test the diff
 * uses and the id lookups selection uses. The loading row, when shown, sits at position
 * items.size(), so positions 0 to items.size()-1 map straight onto items.
 */
package app.episode.adapter;

import app.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.channels.actions.BaseListPresenter;
import app.lanes.adapter.LaneAdapter;
import app.ui.lanes.LoadingHolder;
import c.i.a.a.n.adapter.CallbackFactory;
import app.ui.recycler.animator.SlideFadeItemAnimator;
import app.recycler.SnapSmoothScroller;

import androidx.databinding.ObservableMap;
import androidx.databinding.Observable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public abstract class BaseListAdapter<T> extends LaneAdapter<RecyclerView.ViewHolder> {
    /**
     * Presenter that owns item and selection state; selectItem writes to it and isChecked reads
     * from it.
     */
    public final BaseListPresenter<?> dataSource;
    /**
     * Current rows without the loading row; replaced as a whole through setItems.
     */
    public List<? extends T> items;
    /**
     * When true, getItemCount adds one extra row after the last item.
     */
    public boolean loadingVisible;
    /**
     * Invoked by updateFocus when the last item is selected; may be null, in which case nothing
     * runs.
     */
    public final Function0<Unit> onEndReached;

    /**
     * Both observers are created once. They are attached in onAttachedToRecyclerView and detached in
     * onDetachedFromRecyclerView; the two calls must pair, or callbacks fire twice or on a detached
     * adapter.
     */
    public final Observable.OnPropertyChangedCallback listObserver;
    public final ObservableMap.OnMapChangedCallback<ObservableMap<String, Boolean>, String, Boolean> selectionObserver;

    static {
        new Companion(null);
    }

    /**
     * Identity test for DiffUtil: true when the old and new entries at the given positions are the
     * same logical item, even if their contents differ.
     */
    public abstract boolean areItemsTheSame(List<? extends T> list, List<? extends T> list2, int i, int i2);

    public final List<T> getItems() {
        return (List<T>) this.items;
    }

    public void onDetachedFromRecyclerView(RecyclerView view) {
        dataSource.itemsState().removeOnPropertyChangedCallback(listObserver);
        dataSource.selectionMapState().removeOnMapChangedCallback(selectionObserver);
        super.onDetachedFromRecyclerView(view);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public BaseListAdapter(Context context, BaseListPresenter<?> presenter,
        Function0<Unit> onEndReached) {
        super(context, 1);
        this.dataSource = presenter;
        this.onEndReached = onEndReached;
        // Starts empty, so the first non-empty list from the presenter takes the empty-to-filled
        // path in ItemsChangedLambda and triggers notifyLaneChanged.
        this.items = CollectionsKt.emptyList();
        // Stable ids let RecyclerView match rows across updates; subclasses supply them through
        // getItemId.
        setHasStableIds(true);
        // Both observers wrap lambdas that hold this adapter; they receive nothing until
        // onAttachedToRecyclerView registers them.
        this.listObserver = CallbackFactory.create(new ItemsChangedLambda(this));
        this.selectionObserver = CallbackFactory.keyedCallback(new SelectionChangedLambda(this));
    }

    public final void setItemAnimatorEnabled(boolean enabled) {
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            // Passing null turns item animations off.
            recyclerView.setItemAnimator(enabled ? new SlideFadeItemAnimator() : null);
        }
    }

    public boolean hasItems() {
        // A visible loading row counts as content, so this reports items even while the list is
        // empty.
        if (loadingVisible) {
            return true;
        }
        return super.hasItems();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.dataSource.itemsState().addOnPropertyChangedCallback(listObserver);
        this.dataSource.selectionMapState().addOnMapChangedCallback(selectionObserver);
    }

    /**
     * Without a RecyclerView or with a layout manager other than LinearLayoutManager this does
     * nothing.
     */
    public void updateFocus(boolean hasFocus) {
        RecyclerView recyclerView = getRecyclerView();
        RecyclerView.LayoutManager layoutManager =
            recyclerView != null ? recyclerView.getLayoutManager() : null;
        LinearLayoutManager linearLayoutManager;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        } else {
            linearLayoutManager = null;
        }
        if (linearLayoutManager != null) {
            RecyclerView recyclerView2 = getRecyclerView();
            if (recyclerView2 != null) {
                // Stops any running scroll first so the new smooth scroll starts from rest.
                recyclerView2.stopScroll();
            }
            RecyclerView.SmoothScroller scroller = new SnapSmoothScroller(getContext(), true, 0, 0, 12, null);
            int position = getSelectedIndex();
            // The bound rules out a negative index and the loading row, whose position equals
            // items.size().
            if (position >= 0 && position < items.size()) {
                scroller.setTargetPosition(position);
                linearLayoutManager.startSmoothScroll(scroller);
                // With 10 items, selecting index 9 scrolls there and invokes onEndReached; index 8
                // only scrolls.
                if (position == items.size() - 1) {
                    Function0<Unit> onEndReached = this.onEndReached;
                    if (onEndReached != null) {
                        onEndReached.invoke();
                    }
                }
            }
        }
    }

    public final void setItems(List<? extends T> items) {
        this.items = items;
    }

    /**
     * A key that is absent, or maps to null, counts as unchecked.
     */
    public final boolean isChecked(String key) {
        Boolean bool = this.dataSource.selectionMapState().get(key);
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    /**
     * Subclasses return this holder from onCreateViewHolder for view type 0.
     */
    public final LoadingHolder createLoadingViewHolder(ViewGroup parent) {
        View view = getInflater().inflate(R.layout.layout_row_loading_indicator, parent, false);
        return new LoadingHolder(view);
    }

    public int getItemCount() {
        int count = items.size();
        if (loadingVisible) {
            ++count;
        }
        return count;
    }

    // view type 0 marks the trailing loading row
    public int getItemViewType(int position) {
        // With 3 items and loading visible the count is 4, so position 3 returns 0 and positions 0
        // to 2 return 1; with loading hidden every position returns 1.
        return position == getItemCount() - 1 && loadingVisible ? 0 : 1;
    }

    /**
     * The flag is set before notifying so getItemCount already reflects it. With 5 items, showing
     * makes the count 6 and inserts position 5; hiding makes the count 5 and removes position 5,
     * the slot the loading row held.
     */
    public final void setLoadingIndicator(boolean visible) {
        this.loadingVisible = visible;
        if (visible) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * The presenter's toggleSelection updates the selection map, and that change comes back
     * through selectionObserver to rebind the row.
     */
    public final void selectItem(String key) {
        this.dataSource.toggleSelection(key);
    }

    /**
     * When bit 4 of the mask is set, the third argument is replaced with null, so no end-reached
     * callback is stored; the marker argument is not read.
     */
    public BaseListAdapter(Context context, BaseListPresenter baseListPresenter, Function0 function0, int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(context, baseListPresenter, (i & 4) != 0 ? null : function0);
    }
}
