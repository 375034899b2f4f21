/*
 * One-argument function from a Boolean flag to a future of profiles: true fetches the customer and
 * chains ProfileListLoader onto it, while false returns ObservableFuture.just(null) without making
 * any request.
 */
package app.rating2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ProfilesFetcher extends Lambda implements Function1 {
    public final RatingController controller;

    public ProfilesFetcher(RatingController owner) {
        super(1);
        controller = owner;
    }

    public final ObservableFuture<List<PersonalizationProfile>> loadProfiles(boolean force) {
        return force ? controller.getPersonalizationRepository().getCustomer().flatMap(new ProfileListLoader(this)) : ObservableFuture.Companion.just(null);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is unboxed to a boolean, so a null Boolean throws NullPointerException
        // here.
        return loadProfiles((Boolean) o);
    }
}
