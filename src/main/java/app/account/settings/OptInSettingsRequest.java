/*
 * Carries a single optIn string as a request body, serialised by OptInSettingsRequestJsonAdapter.
 * equals and hashCode depend only on that string.
 */
package app.account.settings;

import kotlin.jvm.internal.Intrinsics;

public final class OptInSettingsRequest {
    public final String optIn;

    public OptInSettingsRequest(String optIn) {
        this.optIn = optIn;
    }

    public final String getOptIn() {
        return this.optIn;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OptInSettingsRequest) && Intrinsics.areEqual((Object) this.optIn, (Object) ((OptInSettingsRequest) obj).optIn);
        }
        return true;
    }

    /**
     * The result matches the string's own hash, or 0 for null.
     */
    public int hashCode() {
        String str = this.optIn;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "OptInSettingsRequest(optIn=" + this.optIn + ")";
    }
}
