/*
 * Heads a personalization call chain. Given settings, it checks the personalization service URL,
 * then fetches the session from the auth service and hands it to CustomerIdResolver. That resolver
 * reads this flow's repository and fallback fields, so both are final and set in the constructor.
 * fallback is the call that finally receives the resolved id.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.login.session.SessionManager;
import app.settings.model.Link;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;

/**
 * Fails when no personalization service is configured; otherwise logs in and
 * runs the given call with the resolved customer id.
 */
public final class PersonalizationFlow extends Lambda implements Function1 {
    public final PersonalizationRepository repository;
    /**
     * Takes the resolved id and returns the future that this flow ends with.
     */
    public final Function1 fallback;

    public PersonalizationFlow(PersonalizationRepository repository, Function1 fallback) {
        super(1);
        this.repository = repository;
        this.fallback = fallback;
    }

    public final ObservableFuture invoke(Settings settings) {
        MicroServiceDependencies microServiceDependencies = settings.getDependencies();
        String personalizationUrl = null;
        if (microServiceDependencies != null) {
            Link personalizationService = microServiceDependencies.getPersonalizationService();
            if (personalizationService != null) {
                personalizationUrl = personalizationService.getUrl();
            }
        }
        // Null and empty both count as undefined, so an empty URL fails with an IOException
        // instead of starting a session fetch.
        if (personalizationUrl == null || personalizationUrl.length() == 0) {
            return ObservableFuture.Companion.error(new IOException("Personalization service not defined"));
        } else {
            return PersonalizationRepository.getAuthService(repository).fetchSession(false)
                    .flatMap(new CustomerIdResolver(this));
        }
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Settings) obj);
    }
}
