/*
 * Shows genres as a lane with one bordered item per genre and reports a chosen genre, together
 * with the whole list, through the selection callback. Selection comes either from a click on an
 * item or from isPlaying, which uses the lane's selected index.
 */
package app.ui.genres;

import app.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ItemBorderedBinding;
import app.model.genre.GenreViewModel;
import app.ui.seasons.SeasonHolder;
import app.lanes.adapter.LaneAdapter;
import app.lanes.adapter.LaneConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class GenreAdapter extends LaneAdapter<SeasonHolder> {

    public GenreAdapter(Context context, String title, int layout, List<GenreViewModel> items,
                        Function2<? super GenreViewModel, ? super List<GenreViewModel>, Unit> listener) {
        super(context, layout, null, 4, null);
        this.title = title;
        genres = items;
        // Unchecked cast from the wildcard callback type; the callback is later invoked with a
        // genre and the full list.
        onGenreSelected = (Function2) listener;

        setHasStableIds(true);
        // With no title, the lane style's item limit is set from the feed_genres_genre_top
        // dimension in pixels.
        if (getLaneTitle() == null) {
            LaneConfig lc = getLaneStyle();
            Resources r = context.getResources();
            int margin = r.getDimensionPixelSize(R.dimen.feed_genres_genre_top);
            lc.setItemLimit(margin);
        }
    }

    public String title;
    public List<GenreViewModel> genres;
    public final Function2<GenreViewModel, List<GenreViewModel>, Unit> onGenreSelected;

    /**
     * Returns the stored callback so GenreClickListener can invoke it.
     */
    public static final Function2<GenreViewModel, List<GenreViewModel>, Unit> addSelectionListener(GenreAdapter adapter) {
        return adapter.onGenreSelected;
    }

    public static final List<GenreViewModel> getGenres(GenreAdapter adapter) {
        return adapter.genres;
    }

    @Override
    public String getLaneTitle() {
        return title;
    }

    @Override
    public int getItemCount() {

        return genres.size();
    }

    @Override
    public String idAt(int position) {
        // Ids are the position as a string; indexOfId parses them back, and parseInt throws
        // NumberFormatException for a null or non-numeric id.
        if (position < genres.size()) {
            return String.valueOf(position);
        } else {
            return null;
        }
    }

    @Override
    public boolean isPlaying() {
        // A negative selected index means no selection, so nothing is reported and false is
        // returned.
        int index = getSelectedIndex();
        if (index >= 0) {
            onGenreSelected.invoke(genres.get(index), genres);
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(SeasonHolder holder, int position) {
        int selectedIndex = getSelectedIndex();
        // Only the item at the selected index is bound as selected.
        holder.bind(genres.get(position), selectedIndex == position);
    }

    @Override
    public int indexOfId(String id) {
        return Integer.parseInt(id);
    }

    @Override
    public SeasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_genre_item, parent, false);
        // The cast needs layout_genre_item to bind to ItemBorderedBinding, or it throws
        // ClassCastException.
        SeasonHolder holder = new SeasonHolder((ItemBorderedBinding) binding);
        // One listener per holder reads the genre bound at click time, so it stays correct after
        // the holder is rebound to another position.
        holder.itemView.setOnClickListener(new GenreClickListener(this, holder));
        return holder;
    }
}
