/*
 * Callback that writes a list of genres into the repository with setGenres, holding the repository
 * lock while it writes.
 */
package app.personalization2;

import app.personalization.PersonalizationGenre;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StoreProfileTypesConsumer extends Lambda implements Function1 {
    public final PersonalizationRepository repository;

    public StoreProfileTypesConsumer(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object list) {
        // Only the List type is checked by this cast; a list with other element types still passes
        // here.
        accept((List<PersonalizationGenre>) list);
        return Unit.INSTANCE;
    }

    public final void accept(List<PersonalizationGenre> genres) {
        synchronized (repository) {
            PersonalizationRepository.setGenres(repository, genres);
        }
    }
}
