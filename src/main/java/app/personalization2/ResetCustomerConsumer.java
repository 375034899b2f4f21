/*
 * Success callback for calls with no result value. It drops the cached profile list under the
 * repository lock and ignores the Unit it receives.
 */
package app.personalization2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the data from cache when profiles changed.
 */
public final class ResetCustomerConsumer extends Lambda implements Function1 {
    public final PersonalizationRepository repository;

    public ResetCustomerConsumer(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final void accept(Unit personalizationProfileIdResponse) {
        synchronized (repository) {
            PersonalizationRepository.setProfiles(repository, null);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Returning Unit.INSTANCE satisfies Function1, which must hand back an object.
        accept((Unit) p1);
        return Unit.INSTANCE;
    }
}
