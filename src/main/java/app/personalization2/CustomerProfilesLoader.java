/*
 * Given app settings, loads customer profiles only when a personalization service URL is
 * configured. It walks from the settings' dependencies to the personalization service link. If any
 * step or the URL is null, it returns a future of null and makes no request. Otherwise it passes a
 * CustomerProfilesFetch to runWithCustomerId and returns that result.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import app.settings.model.Link;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * This flow loads customer profiles
 */
public final class CustomerProfilesLoader extends Lambda<ObservableFuture<List<PersonalizationProfile>>>
        implements Function1<Settings, ObservableFuture<List<PersonalizationProfile>>> {
    public final PersonalizationRepository repository;

    public CustomerProfilesLoader(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final ObservableFuture<List<PersonalizationProfile>> invoke(Settings settings2) {
        String url;
        MicroServiceDependencies microServiceDependencies = settings2.getDependencies();
        if (microServiceDependencies != null) {
            Link personalizationService = microServiceDependencies.getPersonalizationService();
            if (personalizationService != null) {
                url = personalizationService.getUrl();
            } else {
                url = null;
            }
        } else {
            url = null;
        }
        // Only null counts as missing here; PersonalizationFlow also rejects an empty URL, but
        // this check lets an empty string through.
        if (url == null) return ObservableFuture.Companion.just(null);
        return PersonalizationRepository.runWithCustomerId(repository, new CustomerProfilesFetch(this));
    }
}
