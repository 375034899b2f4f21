package picker;

import app.account.settings.PersonalizationGenreItem;

import java.util.List;

public final class GenreDiffCallback extends b.q.a.o.a_2 {
    public final List<PersonalizationGenreItem> newGenres;
    public final List<PersonalizationGenreItem> oldGenres;

    public GenreDiffCallback(List<PersonalizationGenreItem> list, List<PersonalizationGenreItem> list2) {
        this.oldGenres = list;
        this.newGenres = list2;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        return i.f.b.k_2.a(this.newGenres.get(newItemPosition).getGenre().getId(), this.oldGenres.get(oldItemPosition).getGenre().getId());
    }

    @Override
    public int a() {
        return this.newGenres.size();
    }

    @Override
    public int b() {
        return this.oldGenres.size();
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        PersonalizationGenreItem newItem = this.newGenres.get(newItemPosition);
        PersonalizationGenreItem oldItem = this.oldGenres.get(oldItemPosition);
        return newItem.getChecked() == oldItem.getChecked() && i.f.b.k_2.a(newItem.getGenre().getId(), oldItem.getGenre().getId()) && i.f.b.k_2.a(newItem.getGenre().getSlug(), oldItem.getGenre().getSlug()) && i.f.b.k_2.a(newItem.getGenre().getName(), oldItem.getGenre().getName());
    }
}
