/*
 * Runs the same check as PersonalizationCheck but calls the two-argument isPersonalizationEnabled
 * without an auth service, so it needs no repository and lives as one shared instance. The
 * settings and session permissions are unpacked from the pair, and the answer is wrapped in a
 * completed future.
 */
package app.personalization2;

import app.observable.ObservableFuture;
import app.account.model.SessionPermissions;
import app.settings.model.Settings;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PersonalizationCheckDefault extends Lambda implements Function1 {
    public static final PersonalizationCheckDefault INSTANCE = new PersonalizationCheckDefault();


    public PersonalizationCheckDefault() {
        super(1);
    }

    public final ObservableFuture<Boolean> invoke(Pair<Settings, SessionPermissions> p1) {
        Settings settings = p1.getFirst();
        SessionPermissions permissions = p1.getSecond();
        Boolean result =
                PersonalizationRepository.Companion.isPersonalizationEnabled(
                        settings,
                        permissions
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
