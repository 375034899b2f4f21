/*
 * An immutable value for one onboarding step: its title, its description, the fragment shown for
 * it and its list of options. equals, hashCode and toString all cover the same four fields. Two
 * steps whose fields are equal therefore behave as the same key in hashed collections, with the
 * fragment compared by its own equals.
 */
package app.onboarding.model;

import app.onboarding2.BaseOnboardingFragment;
import app.ui.options.SimpleOption;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OnboardingStep {
    public final BaseOnboardingFragment fragment;
    public final List<SimpleOption> options;
    public final String title;
    public final String description;

    public OnboardingStep(String title, String description, BaseOnboardingFragment fragment, List<SimpleOption> options) {
        this.title = title;
        this.description = description;
        this.fragment = fragment;
        // The list reference is stored as given. Later changes the caller makes to that list show
        // through options and change hashCode.
        this.options = options;
    }

    public final String getDescription() {
        return this.description;
    }

    public final BaseOnboardingFragment getFragment() {
        return this.fragment;
    }

    public final List<SimpleOption> getOptions() {
        return this.options;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual is null-safe, so two steps that both have a null title still
            // count as equal on that field.
            if (!(obj instanceof OnboardingStep) || !Intrinsics.areEqual(this.title, ((OnboardingStep) obj).title) || !Intrinsics.areEqual(this.description, ((OnboardingStep) obj).description) || !Intrinsics.areEqual(this.fragment, ((OnboardingStep) obj).fragment) || !Intrinsics.areEqual(this.options, ((OnboardingStep) obj).options)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode2;
        int hashCode3;
        String title = this.title;
        int optionsHash = 0;
        // Nulls hash as 0. The fields fold in the order title, description, fragment, options,
        // with a multiply by 31 between each. Example: title "a" (hash 97) with all else null
        // gives 97*31 = 3007, then (3007*31)*31 = 2889727.
        int hashCode = (title != null ? title.hashCode() : 0) * 31;
        String description = this.description;
        if (description != null) {
            hashCode2 = description.hashCode();
        } else {
            hashCode2 = 0;
        }
        BaseOnboardingFragment fragment = this.fragment;
        if (fragment != null) {
            hashCode3 = fragment.hashCode();
        } else {
            hashCode3 = 0;
        }
        int result = ((((hashCode + hashCode2) * 31) + hashCode3) * 31);
        List<SimpleOption> options = this.options;
        if (options != null) {
            optionsHash = options.hashCode();
        }
        return result + optionsHash;
    }

    @Override
    public String toString() {
        return "OnboardingStep(title=" + this.title + ", description=" + this.description + ", fragment=" + this.fragment + ", options=" + this.options + ")";
    }
}
