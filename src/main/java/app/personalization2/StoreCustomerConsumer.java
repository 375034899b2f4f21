/*
 * Success callback for CustomerFetch that saves the loaded customer in the repository with
 * setCustomer while holding the repository lock.
 */
package app.personalization2;

import app.personalization.PersonalizationCustomer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StoreCustomerConsumer extends Lambda implements Function1 {
    public final CustomerFetch loader;

    public StoreCustomerConsumer(CustomerFetch loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast requires a PersonalizationCustomer, and Unit.INSTANCE is returned because
        // Function1 must return an object.
        accept((PersonalizationCustomer) p1);
        return Unit.INSTANCE;
    }

    public final void accept(PersonalizationCustomer result) {
        synchronized (loader.repository) {
            PersonalizationRepository.setCustomer(loader.repository, result);
        }
    }
}
