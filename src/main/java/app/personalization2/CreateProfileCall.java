/*
 * Creates a profile for a given customer id. The constructor captures the repository, a profile
 * name and a color. invoke builds a CreateVirtualProfileRequestBody from the name and the color's
 * name, with an empty list and null for its last two fields. It sends that body with createProfile
 * and wraps the call with createRequest, which yields a PersonalizationProfileIdResponse future.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.CreateVirtualProfileRequestBody;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationProfileIdResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CreateProfileCall extends
        Lambda<ObservableFuture<PersonalizationProfileIdResponse>>
        implements Function1<String, ObservableFuture<PersonalizationProfileIdResponse>> {
    public final PersonalizationRepository repository;
    public final String profileName;
    public final PersonalizationColor settings;

    public CreateProfileCall(PersonalizationRepository repository, String profileName, PersonalizationColor settings) {
        super(1);
        this.repository = repository;
        this.profileName = profileName;
        this.settings = settings;
    }

    @Override
    public final ObservableFuture<PersonalizationProfileIdResponse> invoke(String customer) {
        // settings must be non-null, because getName is called on it without a check;
        // UpdateProfileCall, by contrast, allows a null color.
        return repository.createRequest(PersonalizationProfileIdResponse.class,
                PersonalizationRepository.getPersonalizationService(repository).createProfile(customer,
                        new CreateVirtualProfileRequestBody(profileName, settings.getName(), CollectionsKt.emptyList(), null)),
                null,
                null);
    }
}
