/*
 * Immutable request body that pairs an application name with a token. equals compares both fields
 * with null-safe checks, and hashCode multiplies the appName hash by 31 and adds the token hash,
 * with null counting as 0.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyLoginBody {
    public final String appName;
    public final String token;

    public FrequencyLoginBody(String appName, String token) {
        this.appName = appName;
        this.token = token;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FrequencyLoginBody) {
                FrequencyLoginBody otherBody = (FrequencyLoginBody) other;
                if (Intrinsics.areEqual(this.appName, otherBody.appName) && Intrinsics.areEqual(this.token, otherBody.token)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String appName = this.appName;
        // A null appName adds nothing here, so the result is just the token's hash.
        int result = (appName != null ? appName.hashCode() : 0) * 31;
        String token = this.token;
        return result + (token != null ? token.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels the first field app_name, the same key the JSON adapter reads and writes.
        return "FrequencyLoginBody(app_name=" + this.appName + ", token=" + this.token + ")";
    }
}
