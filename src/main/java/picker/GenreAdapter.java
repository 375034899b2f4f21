/*
 * Backs a grid of genre items; the highlight is a flat position managed by GridNavigableAdapter.
 * submitGenres chains diffs through submitted, so each diff runs on executor from the previously
 * submitted list. GenreUpdateCallback later replaces genres and dispatches that diff. isPlaying
 * hands the highlighted genre to the listener, and updateHighlight rebinds the highlighted row.
 */
package picker;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.ui.binding.ItemSeasonBindingBase;
import app.account.settings.PersonalizationGenreItem;
import app.grid.selection.GridNavigableAdapter;
import app.grid.selection.GridSelectionAdapter;
import app.rating2.executor.ExecutorFactory;

import java.util.List;
import java.util.concurrent.Executor;

public final class GenreAdapter extends GridNavigableAdapter<GenreViewHolder> {
    /**
     * Created once per adapter; every submitGenres diff runs on it.
     */
    public final Executor executor;
    public final GenreSelectionListener listener;

    /**
     * Starts empty and is shared with submitted until the first submission.
     */
    public List<PersonalizationGenreItem> genres = kotlin.collections.CollectionsKt.emptyList();
    // The list of the last submitGenres, which the next diff starts from.
    public List<PersonalizationGenreItem> submitted = genres;

    public interface GenreSelectionListener {
        void onGenreSelected(PersonalizationGenreItem genre, int index);
    }

    public GenreAdapter(Context context, GridLayoutManager layoutManager, int tickIntervalMs, int lookahead, GenreSelectionListener listener) {
        // tickIntervalMs and lookahead are passed straight to GridNavigableAdapter.
        super(context, layoutManager, tickIntervalMs,lookahead);

        this.listener = listener;
        executor = ExecutorFactory.createExecutor();
    }

    @Override
    public void updateHighlight() {
        // Rebinds the row at the current flat position so onBindViewHolder redraws its selected
        // state.
        notifyItemChanged(flatPosition());
        // Scrolls only when the highlighted item is out of view.
        scrollToHighlightWithOffset(false);
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public boolean isPlaying() {
        // A negative flat position means nothing is highlighted and the listener is not called.
        // Otherwise the position is used directly as an index into genres.
        int index = flatPosition();
        if (index < 0) {
            return false;
        }

        PersonalizationGenreItem genre = genres.get(index);
        listener.onGenreSelected(genre, index);
        return true;
    }

    /**
     * The diff runs on executor from the list of the previous submission to this one, so diffs
     * dispatched in order chain even when genres is not yet swapped. genres is replaced only in
     * GenreUpdateCallback.
     */
    public final void submitGenres(androidx.lifecycle.LifecycleOwner lifecycle, List<PersonalizationGenreItem> list, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        ConcreteMutableObservableFuture<androidx.recyclerview.widget.DiffUtil.DiffResult> result = new ConcreteMutableObservableFuture<>();
        // submitted is read before it is overwritten, so this diff starts from the prior
        // submission. For example, submitting A then B diffs empty→A and A→B.
        executor.execute(new GenreDiffRunnable(result, submitted, list));
        submitted = list;
        // The callback carries the same list the diff ended at, so genres matches the diff that is
        // dispatched.
        result.onSuccess(new GenreUpdateCallback(this, list, onComplete)).observe(lifecycle);
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding _binding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_item_personalization_genre_item, parent, false);
        // A null binding becomes a NullPointerException. The cast requires the layout to generate
        // an ItemSeasonBindingBase.
        if (_binding == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            ItemSeasonBindingBase binding = (ItemSeasonBindingBase) _binding;

            return new GenreViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        // A tile is selected when its position equals the flat highlight position.
        holder.bind(genres.get(position), position == flatPosition());
    }
}
