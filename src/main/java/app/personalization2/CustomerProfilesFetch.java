/*
 * For a customer id, requests that customer's profiles via createRequest, with
 * IdentityList.INSTANCE as the third argument. On success, StoreProfileListConsumer stores the
 * list in the repository. The repository is reached through the owning CustomerProfilesLoader.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CustomerProfilesFetch extends
        Lambda<ObservableFuture<List<PersonalizationProfile>>>
        implements Function1<String, ObservableFuture<List<PersonalizationProfile>>> {
    public final CustomerProfilesLoader owner;

    public CustomerProfilesFetch(CustomerProfilesLoader owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final ObservableFuture<List<PersonalizationProfile>> invoke(String customer) {
        // The raw Class variable lets List.class stand in for a list of profiles, which a class
        // literal cannot express.
        Class clazz = List.class;
        return owner.repository.createRequest(clazz,
                PersonalizationRepository.getPersonalizationService(
                        owner.repository).getCustomerProfiles(customer),
                IdentityList.INSTANCE, null)
                .doOnSuccess(new StoreProfileListConsumer(this));
    }
}
