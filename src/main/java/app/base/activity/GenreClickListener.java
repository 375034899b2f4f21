/*
 * When clicked, builds a GenreListFragment from the owning SortSelectorFragment's genre list and
 * the title of the genre at its current index. It then shows that dialog with the owner's fragment
 * manager under the tag "genre selector".
 */
package app.base.activity;

import android.view.View;

import app.genre.GenreListFragment;

public final class GenreClickListener implements View.OnClickListener {
    public final SortSelectorFragment genreFragment;

    public GenreClickListener(SortSelectorFragment parentFragment) {
        genreFragment = parentFragment;
    }

    @Override
    public final void onClick(View view) {
        GenreListFragment fragment = GenreListFragment.companion.newInstance(genreFragment.getGenres(),
                genreFragment.getGenres().get(genreFragment.getGenreIndex()).getTitle());
        fragment.show(genreFragment.getSupportFragmentManager(), "genre selector");
    }
}
