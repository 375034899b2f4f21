/*
 * Forwards a click on a genre item to the adapter's selection callback, with the genre bound to
 * that holder and the adapter's whole genre list.
 */
package app.ui.genres;

import android.view.View;

import app.model.genre.GenreViewModel;
import app.ui.seasons.SeasonHolder;

public final class GenreClickListener implements View.OnClickListener {
    public final GenreAdapter adapter;
    public final SeasonHolder holder;

    @Override
    public final void onClick(View v) {
        GenreViewModel season = this.holder.getSeason();
        // A holder with no genre bound reports nothing.
        if (season != null) {
            GenreAdapter.addSelectionListener(this.adapter).invoke(season, GenreAdapter.getGenres(this.adapter));
        }
    }

    public GenreClickListener(GenreAdapter genreAdapter, SeasonHolder seasonHolder) {
        adapter = genreAdapter;
        holder = seasonHolder;
    }
}
