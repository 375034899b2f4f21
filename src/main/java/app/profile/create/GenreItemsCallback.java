/*
 * Turns a loaded genre list into selectable items for the profile view model. Each genre gets an
 * image URL built from its name, and it is pre-checked when its name is in the view model's
 * initial genre ids. After the items are published, the initial ids are cleared so they apply to
 * this load only. The method then signals content-loaded and switches loading off.
 */
package app.profile.create;

import androidx.databinding.ObservableField;

import app.account.settings.PersonalizationGenreItem;
import app.personalization.PersonalizationGenre;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GenreItemsCallback extends Lambda implements Function1 {
    public final ProfileViewModel viewModel;

    public GenreItemsCallback(ProfileViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        onItemsLoaded((List) obj);
        return Unit.INSTANCE;
    }

    public final void onItemsLoaded(List<PersonalizationGenre> list) {
        // The capacity is the list's size when it is a collection, otherwise 10.
        Collection<PersonalizationGenreItem> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PersonalizationGenre personalizationGenre : list) {
            // The path is the genre name plus .png, so a genre named Drama resolves
            // /content/dam/orion/shared/genres/Drama.png.
            String imageUrl = ProfileViewModel.getImageUrlResolver(this.viewModel).resolveString("/content/dam/orion/shared/genres/" + personalizationGenre.getName() + ".png");
            // A null initial list means no genre starts checked; matching is on the genre name,
            // not an id field.
            List initialGenreIds = ProfileViewModel.getInitialGenreIds(this.viewModel);
            arrayList.add(new PersonalizationGenreItem(personalizationGenre, imageUrl,
                    initialGenreIds != null && initialGenreIds.contains(personalizationGenre.getName())));
        }
        // This is cleared before the items are published, so a later load does not check genres
        // from the same initial ids again.
        ProfileViewModel.setInitialGenreIds(this.viewModel, null);
        ((ObservableField) this.viewModel.getGenres()).set(arrayList);
        ProfileViewModel.onContentLoaded(this.viewModel);
        this.viewModel.getLoading().set(false);
    }
}
