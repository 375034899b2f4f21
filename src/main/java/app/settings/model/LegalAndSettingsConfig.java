/*
 * Immutable holder pairing a list of onboarding items with a list of settings tiles, filled by
 * LegalAndSettingsConfigJsonAdapter when parsing and read back through the getters when writing.
 * Equality and hashing cover both lists, so two configs match only when both lists are equal or
 * both null.
 */
package app.settings.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LegalAndSettingsConfig {
    public final List<OnboardingItem> getOnboarding() {
        return this.onboarding;
    }

    public final List<SettingsTile> getSettings() {
        return this.settings;
    }

    public LegalAndSettingsConfig(List<OnboardingItem> onboarding, List<SettingsTile> settings) {
        this.onboarding = onboarding;
        this.settings = settings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalAndSettingsConfig)) {
            return false;
        }
        LegalAndSettingsConfig that = (LegalAndSettingsConfig) other;
        return Intrinsics.areEqual(this.onboarding, that.onboarding) && Intrinsics.areEqual(this.settings, that.settings);
    }

    @Override
    public int hashCode() {
        // Combines the two list hashes as 31 * onboarding + settings, with null counting as 0; for
        // two empty lists, each hashing to 1 under the List contract, the result is 31 * 1 + 1 =
        // 32.
        int result = (this.onboarding != null ? this.onboarding.hashCode() : 0) * 31;
        return result + (this.settings != null ? this.settings.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LegalAndSettingsConfig(onboarding=" + this.onboarding + ", settings=" + this.settings + ")";
    }

    public final List<OnboardingItem> onboarding;
    public final List<SettingsTile> settings;
}
