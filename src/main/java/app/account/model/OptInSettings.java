/*
 * Immutable aggregate of three optional settings sections: terms, recommendations and sko.
 * Equality, hashing and the text form each combine the three fields in the same order, and any of
 * them may be null.
 */
package app.account.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OptInSettings {
    public final RecommendationSettings recommendations;
    public final SkoSettings sko;
    public final TermsSettings termsSettings;

    static {
        // The static initializer builds one Companion without storing it, and Companion declares
        // only constructors.
        new Companion(null);
    }

    public OptInSettings(TermsSettings termsSettings, RecommendationSettings recommendationSettings, SkoSettings skoSettings) {
        this.termsSettings = termsSettings;
        this.recommendations = recommendationSettings;
        this.sko = skoSettings;
    }

    public final RecommendationSettings getRecommendations() {
        return this.recommendations;
    }

    public final SkoSettings getSko() {
        return this.sko;
    }

    public final TermsSettings getTermsSettings() {
        return this.termsSettings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OptInSettings) {
                OptInSettings optInSettings = (OptInSettings) obj;
                // Each section is compared with its own class's equals through
                // Intrinsics.areEqual, so two nulls match and a null never matches a non-null
                // section.
                if (Intrinsics.areEqual(this.termsSettings, optInSettings.termsSettings) && Intrinsics.areEqual(this.recommendations, optInSettings.recommendations) && Intrinsics.areEqual(this.sko, optInSettings.sko)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TermsSettings termsSettings = this.termsSettings;
        // Same 31-multiplier scheme, in the field order used by equals: (t*31 + r)*31 + s, where a
        // null section counts as 0.
        int result = (termsSettings != null ? termsSettings.hashCode() : 0) * 31;
        RecommendationSettings recommendationSettings = this.recommendations;
        result = (result + (recommendationSettings != null ? recommendationSettings.hashCode() : 0)) * 31;
        SkoSettings skoSettings = this.sko;
        return result + (skoSettings != null ? skoSettings.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OptInSettings(termsSettings=" + this.termsSettings + ", recommendations=" + this.recommendations + ", sko=" + this.sko + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The DefaultConstructorMarker argument only selects this overload; it is ignored, and the
         * no-argument constructor runs.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
