/*
 * Immutable holder for one token string, with value equality: two instances holding equal tokens
 * compare and hash alike, and the matching adapter reads and writes its JSON form.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyAppsConfig {
    public final String token;

    public FrequencyAppsConfig(String token) {
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FrequencyAppsConfig)) return false;

        final FrequencyAppsConfig frequencyAppsConfig = (FrequencyAppsConfig) o;

        // areEqual treats two null tokens as equal instead of throwing.
        return Intrinsics.areEqual(this.token, frequencyAppsConfig.token);
    }

    @Override
    public int hashCode() {
        String token = this.token;
        // A null token hashes to 0, so hashCode stays consistent with the null-tolerant equals.
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FrequencyAppsConfig(token=" + this.token + ")";
    }
}
