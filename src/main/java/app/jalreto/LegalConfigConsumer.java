/*
 * Stores the legal and settings config fetched by SettingsCache.getLegalConfig. invoke casts the
 * untyped argument and returns Unit.
 */
package app.jalreto;

import app.settings.model.LegalAndSettingsConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LegalConfigConsumer extends Lambda implements Function1 {
    public final SettingsCache settingsCache;

    public LegalConfigConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleLegalConfig((LegalAndSettingsConfig) o);
        return Unit.INSTANCE;
    }

    public final void handleLegalConfig(LegalAndSettingsConfig legalAndSettingsConfig) {
        SettingsCache settingsCache = this.settingsCache;
        // Locks the cache instance that getLegalConfig and clear also lock, so the stored config
        // and a concurrent clear cannot overlap.
        synchronized (settingsCache) {
            SettingsCache.access$setLegalConfig$p(this.settingsCache, legalAndSettingsConfig);
            Unit unit = Unit.INSTANCE;
        }
    }
}
