/*
 * Drives a grid of recording posters. Position 0 holds a switch-button header and the posters
 * follow it. In two columns one more poster-layout cell comes after them, and a loading row is
 * added while the view model's loading observable is true. setPosters computes a DiffUtil diff
 * inline or on an executor, and ApplyHomeResult then swaps the items in and notifies. Navigation
 * overrides are forwarded to a HeaderGridCursor that tracks the highlighted cell, and isPlaying
 * turns that cell into a header action, a load-more request or a listener call.
 */
package app.grid.adapter;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.ResourceIds;
import app.channels.list.RecordingPosterViewModel;
import app.recording.RecordingsViewModel;
import app.grid.selection.GridSelectionAdapter;
import app.grid.selection.HeaderGridCursor;
import app.lane.poster.holder.AdultPosterViewHolder;
import app.search.switches.SearchSwitchHolder;
import app.ui.binding.HomePosterBinding;
import app.ui.binding.SwitchButtonsBinding;
import app.ui.lanes.LoadingHolder;
import app.ui.switches.SwitchButtonItem;
import c.i.a.a.n.adapter.CallbackFactory;
import c.i.a.a.n.adapter.OffsetListUpdateCallback;
import app.rating2.executor.ExecutorFactory;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.DiffUtil;

import app.observable.Markers;
import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class HomeGridAdapter extends GridSelectionAdapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final boolean singleColumn;
    public final HomeListener listener;
    public final Function1<Integer, Unit> onCountChanged;
    public final List<SwitchButtonItem> posters;
    public final Function0<Unit> onLoadMore;
    public final RecordingsViewModel viewModel;
    public final Function0<Unit> onHeaderBound;

    public final LayoutInflater inflater;
    /**
     * Poster items: an adapter position p above 0 that holds a poster shows items.get(p - 1),
     * because the header takes position 0.
     */
    public final List<RecordingPosterViewModel> items;
    /**
     * Tracks the highlighted cell; every navigation override and the selected flag used in binding
     * come from it.
     */
    public final HeaderGridCursor selectionHelper;
    /**
     * Runs the diff calculations started from the main thread.
     */
    public final Executor executor;
    /**
     * Built with the adapter and 1; ApplyHomeResult dispatches item diffs here instead of to the
     * adapter directly.
     */
    public final OffsetListUpdateCallback loadMoreObserver;
    /**
     * Last header holder bound; isPlaying asks it while the header is highlighted and falls back
     * to true while it is still null.
     */
    public SearchSwitchHolder currentHeader;
    /**
     * Null leaves the header's second label empty.
     */
    public Integer recordingsPercentUsed;
    /**
     * Starts as the moonlight colour and is applied to the header's second label on each header
     * bind.
     */
    public int textColor;

    /**
     * Registered on the loading observable only while attached, where it announces the loading
     * row's insertion or removal.
     */
    public final Observable.OnPropertyChangedCallback scrollListener;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public HomeGridAdapter(Context context, boolean singleColumn, HomeListener listener, Function1<? super Integer, Unit> onCountChanged, List<SwitchButtonItem> posters, int columnCount, int offsetCol, Function0<Unit> onLoadMore, RecordingsViewModel viewModel, Function0<Unit> onHeaderBound) {
        super(columnCount, offsetCol);
        this.context = context;
        this.singleColumn = singleColumn;
        this.listener = listener;
        this.onCountChanged = (Function1<Integer, Unit>) onCountChanged;
        this.posters = posters;
        this.onLoadMore = onLoadMore;
        this.viewModel = viewModel;
        this.onHeaderBound = onHeaderBound;

        this.inflater = LayoutInflater.from(this.context);
        this.items = new ArrayList();
        // The last argument equals the base row count used by getItemCount: 1 for a single column,
        // 2 otherwise.
        this.selectionHelper = new HeaderGridCursor(this, columnCount, true, singleColumn ? 1 : 2);
        this.executor = ExecutorFactory.createExecutor();
        this.loadMoreObserver = new OffsetListUpdateCallback(this, 1);

        textColor = ContextCompat.getColor(this.context, R.color.moonlight);

        // Wraps LoadMoreCallback so that changes of the loading observable become insert or remove
        // notifications for the last row.
        scrollListener = CallbackFactory.create(new LoadMoreCallback(this));
    }

    public static final OffsetListUpdateCallback getLoadMoreObserver(HomeGridAdapter adapter) {
        return adapter.loadMoreObserver;
    }

    public static final HomeListener getListener(HomeGridAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Gives ApplyHomeResult and LoadHomeTask the live list: the diff is calculated against it, and
     * it is then refilled in place.
     */
    public static final List getItems(HomeGridAdapter adapter) {
        return adapter.items;
    }

    /**
     * Each navigation override returns the cursor's result: this one moves down, isCollapsible
     * moves up, allowsPip right and allowsDownload left, allowsCasting clears the selection and
     * allowsSeek selects the first cell.
     */
    @Override
    public boolean isExpandable() {
        return selectionHelper.moveDown();
    }

    @Override
    public boolean isCollapsible() {
        return selectionHelper.moveUp();
    }

    @Override
    public void updateHighlight() {
        selectionHelper.reselect();
    }

    @Override
    public int flatPosition() {
        return selectionHelper.getPosition();
    }

    /**
     * True while the view model's loading observable is true; it adds the trailing loading row.
     */
    @Override
    public boolean hasHeader() {
        return (viewModel.getLoadingLiveData().get());
    }

    /**
     * Clears without a diff, so every row is rebound.
     */
    public final void clearPosters() {
        items.clear();
        notifyDataSetChanged();
    }

    public final boolean hasActiveSelection() {
        return selectionHelper.hasSelection();
    }

    /**
     * The base is 1 row in one column (the header) or 2 in two (header plus trailing cell), plus
     * one row per item and one while loading. Example: two columns, 4 items, loading gives 2 + 4 +
     * 1 = 7.
     */
    @Override
    public int getItemCount() {
        return (singleColumn ? 1 : 2) + items.size() + (hasHeader() ? 1 : 0);
    }

    /**
     * Highlighting any cell in the cursor's last row asks for more posters; the column is ignored.
     */
    @Override
    public void onHighlightMoved(int row, int col) {
        if (row == selectionHelper.getRowCount() - 1)
            onLoadMore.invoke();
    }

    /**
     * Continuing the example of 7 rows: position 0 is the header (type 0), 1 to 4 are posters (1),
     * 5 is the trailing cell (2) and 6 the loading row (3). Without loading there are 6 rows and
     * position 5 gets 2; in one column the last non-loading position is a poster.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            if (hasHeader()) return 3;
            return singleColumn ? 1 : 2;
        } else if (position == getItemCount() - 2 && hasHeader() && !singleColumn) {
            return 2;
        }
        return 1;
    }

    /**
     * Rebinds only the header, the one row that uses this colour.
     */
    public final void setTextColor(int moonlight) {
        textColor = moonlight;
        notifyItemChanged(0);
    }

    @Override
    public boolean allowsPip() {
        return selectionHelper.moveRight();
    }

    @Override
    public boolean allowsCasting() {
        return selectionHelper.clearSelection();
    }

    @Override
    public boolean allowsDownload() {
        return selectionHelper.moveLeft();
    }

    /**
     * On the header the header holder decides the result. On the trailing cell the listener is
     * asked to load more. On a poster the item at flatPosition - 1 goes to the listener only when
     * that index lies inside items. Every other path returns true.
     */
    @Override
    public boolean isPlaying() {
        if (flatPosition() == 0) {
            return currentHeader != null ? currentHeader.isPlaying() : true;
        }
        if (getItemViewType(flatPosition()) == 2) {
            listener.onLoadMore();
        } else {
            // Which listener method fires depends on whether viewModel.getFilterLiveData().get() is
            // 0.
            if (viewModel.getFilterLiveData().get() == 0) {
                // One is subtracted for the header; an index outside items, such as the one
                // produced by the loading row, calls nothing.
                int position = flatPosition() - 1;
                if (items.size() > 0)
                    if (items.size() - 1 >= position && position >= 0)
                        listener.onItemDeselected(items.get(position));
            } else {
                int position = flatPosition() - 1;
                if (items.size() > 0)
                {
                    if (items.size() - 1 >= position && position >= 0)
                        listener.onItemSelected(items.get(position));
                }
            }
        }
        return true;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        selectionHelper.restoreState(savedInstanceState);
    }

    /**
     * Returns the same Bundle after the cursor has written its state into it.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        selectionHelper.saveState(outState);
        return outState;
    }

    /**
     * Poster cells get a fixed width and height and a separately sized image frame from dimension
     * resources; the click listener reads the holder's item at click time.
     */
    public final AdultPosterViewHolder createPosterHolder(ViewGroup parent) {
        HomePosterBinding binding2 = (HomePosterBinding) DataBindingUtil.inflate(inflater, R.layout.layout_home_poster_item, parent, false);
        AdultPosterViewHolder holder = new AdultPosterViewHolder(binding2);
        holder.itemView.findViewById(ResourceIds.poster_image_frame).getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.recording_poster_image_height);
        holder.itemView.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.recording_poster_width);
        holder.itemView.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.recording_poster_height);
        holder.itemView.setOnClickListener(
                new HomePosterClickListener(this, holder));
        return holder;
    }

    /**
     * Off the main thread the diff is calculated right here and wrapped as a completed or failed
     * future. On the main thread it runs on the executor and fills a future later. Either way
     * ApplyHomeResult applies it only on success, observed with Markers.getSecond().
     */
    public final void setPosters(List<RecordingPosterViewModel> recordingPosters) {
        Executor executor = this.executor;
        ObservableFuture observable;
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() != mainLooper) {
            try {
                // detectMoves is false, so a poster that moved is reported as a removal and an
                // insertion.
                observable = ObservableFuture.Companion.of(DiffUtil.calculateDiff(new PosterDiffCallback(items, recordingPosters), false));
            } catch (Throwable throwable) {
                observable = ObservableFuture.Companion.failed(throwable);
            }
        } else {
            ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
            executor.execute(new LoadHomeTask(future, this, recordingPosters));
            observable = future;
        }
        observable.onSuccess(new ApplyHomeResult(this, recordingPosters))
                .observe(Markers.getSecond());
    }

    /**
     * Types 1 and 2 share the poster layout and differ only in how they are bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return createHeaderHolder(parent);
            case 1:
                return createPosterHolder(parent);
            case 2:
                return createPosterHolder(parent);
            case 3:
                return createLoadingHolder(parent);
            default:
                throw new IllegalStateException("No such viewtype");
        }
    }

    /**
     * Header and loading rows take all spanCount columns and every other row takes one; with
     * spanCount 2, position 0 gets 2 and a poster gets 1.
     */
    public final int getSpanSizeFor(int position, int spanCount) {
        int i = getItemViewType(position);
        return (i == 0 || i == 3) ? spanCount : 1;
    }

    /**
     * The row takes the loading view's own layout height.
     */
    public final LoadingHolder createLoadingHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_row_loading_indicator, parent, false);
        view.getLayoutParams().height = view.findViewById(ResourceIds.loading).getLayoutParams().height;
        return new LoadingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cursor's flat position counts the header as 0, as the adapter does.
        boolean isSelected=flatPosition() == position;
        switch (getItemViewType(position)) {
            // On every bind the header registers with the cursor, becomes currentHeader and
            // mirrors the view model's observables and filter.
            case 0: {
                SearchSwitchHolder switchHolder = (SearchSwitchHolder) holder;
                selectionHelper.setHeader(switchHolder);
                currentHeader = switchHolder;
                switchHolder.getBinding().secondLabel.setTextColor(textColor);
                switchHolder.getBinding().setFirstOption(viewModel.getRefreshingLiveData());
                switchHolder.getBinding().setSecondOption(viewModel.getLoadingLiveData());
                switchHolder.getBinding().secondLabel.setText(
                        recordingsPercentUsed != null ?
                                holder.itemView.getContext().getString(R.string.recordings_label_pct_used, recordingsPercentUsed)
                                : null);
                switchHolder.setActiveSwitch(viewModel.getFilterLiveData().get());
                // The holder's allowsSeek or allowsCasting is chosen by whether this position is
                // highlighted.
                if (isSelected)
                    switchHolder.allowsSeek();
                else
                    switchHolder.allowsCasting();
                // A null onHeaderBound is skipped.
                if (onHeaderBound != null) {
                    onHeaderBound.invoke();
                }
                break;
            }
            case 1: {
                ((AdultPosterViewHolder) holder).bind(items.get(position - 1), isSelected);
                break;
            }
            // Type 2 cells bind no item, and loading rows (type 3) get no binding at all.
            case 2: {
                ((AdultPosterViewHolder) holder).bindAdult(context, isSelected);
                break;
            }
        }
    }

    /**
     * Null clears the label; only the header row is rebound.
     */
    public final void setRecordingsPercentUsed(Integer pctUsed) {
        this.recordingsPercentUsed = pctUsed;
        notifyItemChanged(0);
    }

    @Override
    public boolean allowsSeek() {
        return selectionHelper.selectFirst();
    }

    /**
     * The header holder receives the switch items and the count callback passed to the
     * constructor.
     */
    public final SearchSwitchHolder createHeaderHolder(ViewGroup parent) {
        SwitchButtonsBinding binding = (SwitchButtonsBinding) DataBindingUtil.inflate(inflater,
                R.layout.layout_saved_grid_header,
                parent, false);
        SearchSwitchHolder holder = new SearchSwitchHolder(binding, onCountChanged);
        holder.setItems(posters);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added on attach and removed on detach, so a detached adapter stops posting loading-row
        // notifications.
        viewModel.getLoadingLiveData().addOnPropertyChangedCallback(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        viewModel.getLoadingLiveData().removeOnPropertyChangedCallback(scrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
