/*
 * invoke takes a customer id, fetches that customer from the personalization service through
 * createRequest, and attaches StoreCustomerConsumer as a success callback. That consumer writes
 * the customer into the repository under its lock.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationCustomer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A flow that loads the customer data.
 */
public final class CustomerFetch extends
        Lambda<ObservableFuture<PersonalizationCustomer>>
        implements Function1<String, ObservableFuture<PersonalizationCustomer>> {
    public final PersonalizationRepository repository;

    public CustomerFetch(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<PersonalizationCustomer> invoke(String customer) {
        // The store is attached only to the success path, so a failed request never reaches
        // setCustomer.
        return repository.createRequest(PersonalizationCustomer.class,
                PersonalizationRepository.getPersonalizationService(repository).getCustomer(customer),
                null, null)
                .doOnSuccess(new StoreCustomerConsumer(this));
    }
}
