/*
 * Immutable value holding an optional string uri and an optional Boolean defaultState, either of
 * which may be null. Equality, hashing and toString all derive from exactly these two fields, so
 * instances with the same pair are interchangeable as map keys.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigOptions {
    public final Boolean defaultState;
    public final String uri;

    public ConfigOptions(String uri, Boolean defaultState) {
        this.uri = uri;
        this.defaultState = defaultState;
    }

    public final Boolean getDefaultState() {
        return this.defaultState;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConfigOptions) {
                ConfigOptions configOptions = (ConfigOptions) obj;
                // Intrinsics.areEqual treats two nulls as equal, so a pair of unset fields still
                // compares equal.
                if (!Intrinsics.areEqual(this.uri, configOptions.uri) || !Intrinsics.areEqual(this.defaultState, configOptions.defaultState)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String uri = this.uri;
        int hashCode = (uri != null ? uri.hashCode() : 0) * 31;
        Boolean defaultState = this.defaultState;
        // A null field contributes 0; for example uri null and defaultState TRUE give 0 * 31 +
        // 1231 = 1231.
        return hashCode + (defaultState != null ? defaultState.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ConfigOptions(uri=" + this.uri + ", defaultState=" + this.defaultState + ")";
    }
}
