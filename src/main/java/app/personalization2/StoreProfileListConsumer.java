/*
 * Success callback for CustomerProfilesFetch that writes the loaded profile list into the
 * repository with setProfiles under the repository lock. The consumers that clear this list lock
 * the same object.
 */
package app.personalization2;

import app.personalization.PersonalizationProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StoreProfileListConsumer extends Lambda implements Function1 {
    public final CustomerProfilesFetch loader;

    public StoreProfileListConsumer(CustomerProfilesFetch loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Object invoke(Object p1) {
        accept((List) p1);
        return Unit.INSTANCE;
    }

    public final void accept(List<PersonalizationProfile> result) {
        // The repository is reached through the fetch and then its loader; both links are set in
        // their constructors.
        synchronized (loader.owner.repository) {
            PersonalizationRepository.setProfiles(loader.owner.repository, result);
        }
    }
}
