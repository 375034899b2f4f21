/*
 * Success callback that applies a freshly loaded personalization profile by syncing its language
 * preferences into the manager's repository.
 */
package app.mqtt.connect;

import app.personalization.PersonalizationProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PayloadHandler extends Lambda implements Function1 {
    public final StateChangeHandler owner;

    public final void onPayload(PersonalizationProfile profile) {
        // A null profile is ignored, so the repository stays as StateChangeHandler cleared it.
        if (profile != null) {
            StreamConnectionManager.access$getRepository$p(owner.manager).syncLanguagePreferences(profile);
        }
    }

    @Override
    public Object invoke(Object o) {
        onPayload((PersonalizationProfile) o);
        return Unit.INSTANCE;
    }

    public PayloadHandler(StateChangeHandler owner) {
        super(1);
        this.owner = owner;
    }
}
