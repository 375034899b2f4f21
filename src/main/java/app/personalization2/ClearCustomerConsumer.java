/*
 * Success callback that drops the cached profile list after a call that returns a
 * PersonalizationProfileIdResponse; the response itself is ignored.
 */
package app.personalization2;

import app.personalization.PersonalizationProfileIdResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the data from cache when profiles changed.
 */
public final class ClearCustomerConsumer extends Lambda implements Function1 {
    public final PersonalizationRepository repository;

    public ClearCustomerConsumer(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void accept(PersonalizationProfileIdResponse personalizationProfileIdResponse) {
        // Locking on the repository matches the store consumers in this package, so this clear
        // cannot interleave with their writes.
        synchronized (repository) {
            PersonalizationRepository.setProfiles(repository, null);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Returns Unit.INSTANCE because Function1 must hand back an object.
        accept((PersonalizationProfileIdResponse) p1);
        return Unit.INSTANCE;
    }
}
