/*
 * Shows network recordings in a grid with an optional full-width loading row at the end. loadItems
 * calculates a DiffUtil diff on an executor, and ApplyRecordingsResult swaps the list in and
 * notifies once the future succeeds. Movement itself is done by GridNavigableAdapter. The
 * overrides here call onLoadMore whenever a move lands on the cursor's last row, and they carry a
 * row and column pair from allowsCasting to allowsSeek. isPlaying and poster clicks both report
 * the chosen item through onItemClick.
 */
package app.grid.adapter;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.ResourceIds;
import app.channels.list.NetworkRecordingItem;
import app.grid.selection.GridCursor;
import app.grid.selection.GridNavigableAdapter;
import app.lane.poster.holder.SubtitledPosterViewHolder;
import app.ui.binding.BasePosterBinding;
import app.ui.lanes.LoadingHolder;
import app.rating2.executor.ExecutorFactory;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RecordingsAdapter extends GridNavigableAdapter<RecyclerView.ViewHolder> {
    /**
     * Receives the chosen recording, from a click or from isPlaying.
     */
    public final Function1<NetworkRecordingItem, Unit> onItemClick;
    public final Function0<Unit> onLoadMore;

    /**
     * Also the span of the loading row.
     */
    public final int columnCount;
    public final Executor executor;
    public final LayoutInflater inflater;
    /**
     * Positions map straight onto items; the loading row, when shown, sits at items.size().
     */
    public final List<NetworkRecordingItem> items;

    /**
     * Supplies reselection, selection state and the row count that triggers loading more.
     */
    public final GridCursor selectionHelper;
    /**
     * When true, adds one row to getItemCount and makes the last position the loading row.
     */
    public boolean loadingVisible;
    /**
     * Row saved by allowsCasting; -1 means nothing is saved.
     */
    public int savedFirstPosition;
    /**
     * Column saved by allowsCasting; -1 means nothing is saved.
     */
    public int savedLastPosition;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RecordingsAdapter(final Context context, GridLayoutManager layoutManager, Function1<? super NetworkRecordingItem, Unit> onItemClick, Function0<Unit> onLoadMore, int columnCount, int offsetCol) {
        // The superclass receives offsetCol before columnCount, the reverse of this constructor's
        // parameter order.
        super(context, layoutManager, offsetCol, columnCount);
        this.onItemClick = (Function1<NetworkRecordingItem, Unit>) onItemClick;
        this.onLoadMore = onLoadMore;
        this.columnCount = columnCount;

        executor = ExecutorFactory.createExecutor();
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        selectionHelper = new GridCursor(this, this.columnCount);
        savedFirstPosition = -1;
        savedLastPosition = -1;
    }

    public static final Function1 getOnItemClick(RecordingsAdapter adapter) {
        return adapter.onItemClick;
    }

    public static final List getItems(RecordingsAdapter adapter) {
        return adapter.items;
    }

    public static final void setSavedLastPosition(RecordingsAdapter adapter, int position) {
        adapter.savedLastPosition = position;
    }

    public static final void setSavedFirstPosition(RecordingsAdapter adapter, int position) {
        adapter.savedFirstPosition = position;
    }

    /**
     * Each move override lets the superclass move first and then checks the new row, so reaching
     * the last row asks for more items; the move's result is returned unchanged.
     */
    @Override
    public boolean isExpandable() {
        boolean temp = super.isExpandable();
        onHighlightMoved(getRow(), getCol());
        return temp;
    }

    @Override
    public boolean isCollapsible() {
        boolean temp = super.isCollapsible();
        onHighlightMoved(getRow(), getCol());
        return temp;
    }

    @Override
    public void updateHighlight() {
        selectionHelper.reselect();
    }

    public final boolean hasActiveSelection() {
        return selectionHelper.hasSelection();
    }

    /**
     * The flag changes before notifying, so getItemCount already reflects the new size. With 10
     * items, showing gives 11 rows and inserts at 10; hiding gives 10 rows and removes at 10, the
     * old loading position.
     */
    public final void setLoadingIndicator(boolean show) {
        loadingVisible = show;
        if (show) {
            notifyItemInserted(getItemCount() - 1);
        } else {
            notifyItemRemoved(getItemCount());
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingVisible ? 1 : 0);
    }

    /**
     * Only the row is checked; the column is ignored.
     */
    @Override
    public void onHighlightMoved(int row, int col) {
        if (row == selectionHelper.getRowCount() - 1) {
            onLoadMore.invoke();
        }
    }

    /**
     * With 10 items and loading shown, position 10 gives 1 and positions 0 to 9 give 0.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 && loadingVisible ? 1 : 0;
    }

    /**
     * The loading row takes columnCount spans and every poster takes one.
     */
    public final int getSpanSize(int position) {
        return getItemViewType(position) == 1 ? columnCount : 1;
    }

    @Override
    public boolean allowsPip() {
        boolean temp = super.allowsPip();
        onHighlightMoved(getRow(), getCol());
        return temp;
    }

    /**
     * Row and column are saved before the superclass handles the call, so allowsSeek can bring the
     * highlight back there.
     */
    @Override
    public boolean allowsCasting() {
        savedFirstPosition = getRow();
        savedLastPosition = getCol();
        return super.allowsCasting();
    }

    @Override
    public boolean allowsDownload() {
        boolean temp = super.allowsDownload();
        onHighlightMoved(getRow(), getCol());
        return temp;
    }

    /**
     * A non-negative flat position is used as an item index and reported through onItemClick; a
     * negative one reports nothing and returns false.
     */
    @Override
    public boolean isPlaying() {
        if (flatPosition() >= 0) {
            onItemClick.invoke(items.get(flatPosition()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * The diff always runs on the executor, even when this is called from the main thread. The
     * result is applied only on success, observed with lifecycleOwner, and onRefreshCompleted runs
     * after the dispatch.
     */
    public final void loadItems(LifecycleOwner lifecycleOwner, List<NetworkRecordingItem> items, Function0<Unit> onRefreshCompleted) {
        ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture<>();
        executor.execute(new LoadRecordingsTask(future, this, items));
        future.onSuccess(new ApplyRecordingsResult(this, items, onRefreshCompleted))
                .observe(lifecycleOwner);
    }

    /**
     * Type 0 is a poster and type 1 the loading row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return createPosterHolder(parent);
            }
            case 1: {
                return createLoadingHolder(parent);
            }
            default: {
                throw new IllegalStateException("No such viewtype");
            }
        }
    }

    /**
     * When both saved values are set, the cursor is moved back to them and both are cleared, so
     * each save is restored once; the superclass then handles the call.
     */
    @Override
    public boolean allowsSeek() {
        if (savedLastPosition != -1 && savedFirstPosition != -1) {
            setCol(savedLastPosition);
            setRow(savedFirstPosition);

            savedFirstPosition = -1;
            savedLastPosition = -1;
        }
        return super.allowsSeek();
    }

    public final LoadingHolder createLoadingHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_row_loading_indicator, parent, false);
        view.getLayoutParams().height = view.findViewById(ResourceIds.loading).getLayoutParams().height;
        return new LoadingHolder(view);
    }

    /**
     * A width of -1 is MATCH_PARENT, so each poster fills its grid column.
     */
    public final RecyclerView.ViewHolder createPosterHolder(ViewGroup parent) {
        BasePosterBinding binding = (BasePosterBinding) DataBindingUtil.inflate(inflater, R.layout.layout_episode_poster_item, parent, false);
        SubtitledPosterViewHolder holder = new SubtitledPosterViewHolder(binding);
        holder.itemView.getLayoutParams().width = -1;

        holder.itemView.setOnClickListener(
                new PosterClickListener(this, holder));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (getItemViewType(position) == 0) {
            boolean isSelected = flatPosition() == position;
            ((SubtitledPosterViewHolder) holder).bind(items.get(position), isSelected);
        }
    }

    /**
     * The superclass allowsCasting is called directly, which skips this class's saving of row and
     * column. If the restored state then has a column and a row other than -1, allowsSeek applies
     * them.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.allowsCasting();
        super.restoreState(savedInstanceState);

        if (getCol() != -1 && getRow() != -1) {
            allowsSeek();
        }
    }
}
