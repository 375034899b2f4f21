package app.jalreto;

import app.settings.model.LegalAndSettingsConfig;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class LegalConfigConsumer extends l_2 implements b_2 {
    public final SettingsCache settingsCache;

    public LegalConfigConsumer(SettingsCache settingsCache) {
        super(1);
        this.settingsCache = settingsCache;
    }

    @Override
    public Object invoke(Object o) {
        handleLegalConfig((LegalAndSettingsConfig) o);
        return x.a;
    }

    /**
     * Stores the legal config under the cache lock. getLegalConfig then skips the network until
     * clear() resets it.
     */
    public final void handleLegalConfig(LegalAndSettingsConfig legalAndSettingsConfig) {
        SettingsCache settingsCache = this.settingsCache;
        synchronized (settingsCache) {
            SettingsCache.access$setLegalConfig$p(this.settingsCache, legalAndSettingsConfig);
            x unit = x.a;
        }
    }
}
