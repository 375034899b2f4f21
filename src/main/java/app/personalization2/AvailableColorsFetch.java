/*
 * Loads the colors available for a customer's country and caches them in the repository. invoke
 * reads the country id from the given customer and asks the personalization service for its
 * colors. It wraps that call with createRequest, and on success StoreColorsConsumer stores the
 * list under the repository lock.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationCustomer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AvailableColorsFetch extends
        Lambda<ObservableFuture<List<PersonalizationColor>>>
        implements Function1<PersonalizationCustomer, ObservableFuture<List<PersonalizationColor>>> {
    public final PersonalizationRepository repository;

    public AvailableColorsFetch(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<List<PersonalizationColor>> invoke(PersonalizationCustomer customer) {
        // The raw cast lets List.class stand for a list of colors, since a class literal cannot
        // carry type arguments.
        return repository.createRequest((Class) List.class,
                PersonalizationRepository.getPersonalizationService(repository).getAvailableColors(customer.getCountryId()),
                null,
                null)
                .doOnSuccess(new StoreColorsConsumer(this));
    }
}
