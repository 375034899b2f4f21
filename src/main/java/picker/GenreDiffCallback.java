/*
 * Tells DiffUtil how two genre lists relate. Rows are the same item when their genre names are
 * equal. They are unchanged when checked, name and image all match, so toggling a check or
 * changing the image rebinds that tile.
 */
package picker;

import app.account.settings.PersonalizationGenreItem;

import java.util.List;

public final class GenreDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    public final List<PersonalizationGenreItem> newGenres;
    public final List<PersonalizationGenreItem> oldGenres;

    public GenreDiffCallback(List<PersonalizationGenreItem> oldGenres, List<PersonalizationGenreItem> newGenres) {
        this.oldGenres = oldGenres;
        this.newGenres = newGenres;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the genre name, compared null-safely; two genres sharing a name are treated
        // as the same item.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.newGenres.get(newItemPosition).getGenre().getName(), this.oldGenres.get(oldItemPosition).getGenre().getName());
    }

    @Override
    public int getNewListSize() {
        return this.newGenres.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldGenres.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PersonalizationGenreItem newItem = this.newGenres.get(newItemPosition);
        PersonalizationGenreItem oldItem = this.oldGenres.get(oldItemPosition);
        // DiffUtil only asks here about pairs whose names already match, so checked and the genre
        // image decide the result.
        return newItem.getChecked() == oldItem.getChecked() && kotlin.jvm.internal.Intrinsics.areEqual(newItem.getGenre().getName(), oldItem.getGenre().getName()) && kotlin.jvm.internal.Intrinsics.areEqual(newItem.getGenre().getImage(), oldItem.getGenre().getImage()) && kotlin.jvm.internal.Intrinsics.areEqual(newItem.getGenre().getName(), oldItem.getGenre().getName());
    }
}
