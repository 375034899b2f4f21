/*
 * Observer for the view model's genre list. Each delivered list goes to the genre adapter together
 * with a ShowStateAction, which repeats the adapter call for the fragment's current mode.
 */
package app.profile.step;

import java.util.List;

import app.account.settings.PersonalizationGenreItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GenreItemsCallback extends Lambda implements Function1 {

    public final GenreStepFragment fragment;

    public GenreItemsCallback(GenreStepFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void submitItems(List<PersonalizationGenreItem> genreItems) {
        // A null list reaches the adapter as kotlin.collections.CollectionsKt.emptyList(). ShowStateAction does not look at the
        // list.
        GenreStepFragment.getAdapter(this.fragment).submitGenres(this.fragment.getLifecycleOwner(), genreItems == null ? kotlin.collections.CollectionsKt.emptyList() : genreItems, new ShowStateAction(this));
    }

    @Override
    public Object invoke(Object items) {
        // The observer's value arrives as Object and is cast to List before submitItems runs.
        this.submitItems((List) items);
        return Unit.INSTANCE;
    }
}
