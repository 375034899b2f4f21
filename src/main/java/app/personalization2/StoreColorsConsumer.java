/*
 * Success callback for AvailableColorsFetch that writes the fetched color list into the repository
 * through setSubscriptions, holding the repository lock while it writes.
 */
package app.personalization2;

import app.personalization.PersonalizationColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StoreColorsConsumer extends Lambda implements Function1 {
    public final AvailableColorsFetch owner;

    public StoreColorsConsumer(AvailableColorsFetch owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        accept((List<PersonalizationColor>) p1);
        return Unit.INSTANCE;
    }

    public final void accept(List<PersonalizationColor> personalizationColorList) {
        // Locks the repository reached through the owning fetch, which is the same object the
        // other consumers lock on.
        synchronized (owner.repository) {
            PersonalizationRepository.setSubscriptions(owner.repository, personalizationColorList);
        }
    }
}
