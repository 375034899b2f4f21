package picker;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class GenreDiffRunnable implements Runnable {
    public final ConcreteMutableObservableFuture result;
    public final GenreAdapter adapter;
    public final List newGenres;

    @Override
    public final void run() {
        Throwable e;
        // Any Throwable from building the diff goes to result instead of escaping into the
        // executor thread.
        try {
            this.result.onResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(new GenreDiffCallback(this.adapter.genres, this.newGenres)));
        } catch (Throwable e2) {
            e = e2;
            this.result.onResult(e);
        }
    }

    public GenreDiffRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, GenreAdapter genreAdapter, List list) {
        this.result = concreteMutableObservableFuture;
        this.adapter = genreAdapter;
        this.newGenres = list;
    }
}
