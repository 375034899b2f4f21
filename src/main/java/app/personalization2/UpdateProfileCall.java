/*
 * For a customer id, sends an updateProfile request for the profile id held by its
 * UpdateProfileFlow. The call is wrapped with createRequest as a future with no value. The request
 * body is built from the flow's name, color name, types list and options.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.CreateVirtualProfileRequestBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateProfileCall extends Lambda<ObservableFuture<Unit>>
        implements Function1<String, ObservableFuture<Unit>> {
    public final UpdateProfileFlow flow;

    public UpdateProfileCall(UpdateProfileFlow flow) {
        super(1);
        this.flow = flow;
    }

    @Override
    public final ObservableFuture<Unit> invoke(String customer) {
        // A null color sends a null color name instead of failing, unlike CreateProfileCall.
        return flow.repository.createRequest(Unit.class,
                PersonalizationRepository.getPersonalizationService(flow.repository).updateProfile(
                        customer,
                        flow.profileId,
                        new CreateVirtualProfileRequestBody(
                                flow.profileName,
                                flow.settings != null ? flow.settings.getName() : null,
                                flow.types,
                                flow.settingsValue
                        )
                ),
                null,
                null);
    }
}
