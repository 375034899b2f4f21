/*
 * flatMap step used by ProfilesFetcher: it ignores the PersonalizationCustomer it receives and
 * returns the profile-list future from the personalization repository, which it reaches through
 * the fetcher's controller, so the profile request is chained onto the customer result.
 */
package app.rating2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationCustomer;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProfileListLoader extends Lambda<ObservableFuture<List<PersonalizationProfile>>> implements Function1<PersonalizationCustomer, ObservableFuture<List<PersonalizationProfile>>> {
    public final ProfilesFetcher owner;

    public ProfileListLoader(ProfilesFetcher owner_) {
        super(1);
        owner = owner_;
    }

    @Override
    public final ObservableFuture<List<PersonalizationProfile>> invoke(PersonalizationCustomer it) {
        return owner.controller.getPersonalizationRepository().getProfiles();
    }
}
