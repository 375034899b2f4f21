/*
 * Answers whether personalization is enabled for a pair of settings and session permissions. It
 * calls isPersonalizationEnabled on the repository companion, with the repository's auth service
 * as a third input. The answer comes back as an already completed future, so it fits a flatMap
 * chain.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.settings.model.Settings;
import app.account.model.SessionPermissions;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationCheck extends Lambda implements Function1 {
    public final PersonalizationRepository repository;

    public PersonalizationCheck(PersonalizationRepository repository) {
        super(1);
        this.repository = repository;
    }

    public final ObservableFuture<Boolean> invoke(Pair<Settings, SessionPermissions> p1) {
        Boolean result =
                PersonalizationRepository.Companion.isPersonalizationEnabled(
                        p1.getFirst(),
                        p1.getSecond(),
                        PersonalizationRepository.getAuthService(repository)
                );
        return ObservableFuture.Companion.just(result);
    }

    @Override
    public Object invoke(Object p1) {
        // p1 must be a Pair whose first value is Settings and whose second is SessionPermissions;
        // the cast checks only Pair.
        return invoke((Pair) p1);
    }
}
