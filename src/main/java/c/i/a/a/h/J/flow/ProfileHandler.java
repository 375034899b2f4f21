/*
 * Success callback of the profile fetch in changeRegion. It passes a received profile to the view
 * model's PersonalizationRepository for syncLanguagePreferences, reaching the repository through
 * accessPersonalizationRepository.
 */
package c.i.a.a.h.J.flow;

import app.personalization.PersonalizationProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProfileHandler extends Lambda implements Function1 {

    public final BootstrapFlowViewModel viewModel;

    public final void onCurrentProfile(PersonalizationProfile personalizationProfile) {
        // A null profile result is skipped, so no sync happens.
        if (personalizationProfile != null) {
            BootstrapFlowViewModel.accessPersonalizationRepository(this.viewModel).syncLanguagePreferences(personalizationProfile);
        }
    }

    @Override
    public Object invoke(Object o) {
        onCurrentProfile((PersonalizationProfile) o);
        return Unit.INSTANCE;
    }

    public ProfileHandler(BootstrapFlowViewModel bootstrapFlowViewModel) {
        super(1);
        this.viewModel = bootstrapFlowViewModel;
    }
}
