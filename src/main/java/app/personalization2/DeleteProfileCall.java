/*
 * For a customer id, sends a deleteProfile request for the profile id captured at construction.
 * The call is wrapped with createRequest as a future that carries no value.
 */
package app.personalization2;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteProfileCall extends Lambda<ObservableFuture<Unit>>
        implements Function1<String, ObservableFuture<Unit>> {
    public final PersonalizationRepository repository;
    public final String profileId;

    public DeleteProfileCall(PersonalizationRepository repository, String profileId) {
        super(1);
        this.repository = repository;
        this.profileId = profileId;
    }

    /**
     * The customer id comes from invoke while profileId is fixed per instance, so each instance
     * always targets one profile.
     */
    @Override
    public final ObservableFuture<Unit> invoke(String customer) {
        return repository.createRequest(Unit.class,
                PersonalizationRepository.getPersonalizationService(repository).deleteProfile(customer, profileId),
                null, null);
    }
}
