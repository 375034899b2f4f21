/*
 * Dagger members injector for ProfileSwitcherFragment. injectMembers takes one
 * ProfileEditorViewModel and one UserSession from its providers and writes them into the
 * fragment's public fields through the static inject methods, which can also be called on their
 * own. preferences must be present before onCreateView when no saved id exists, and onCreate later
 * replaces viewModel with its own instance.
 */
package app.profile.step;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.profile.create.ProfileEditorViewModel;
import service.api.UserSession;

public final class ProfileSwitcherFragmentInjector implements MembersInjector<ProfileSwitcherFragment> {
    private final Provider<ProfileEditorViewModel> viewModelProvider;
    private final Provider<UserSession> preferencesProvider;

    public ProfileSwitcherFragmentInjector(Provider<ProfileEditorViewModel> viewModelProvider, Provider<UserSession> preferencesProvider) {
        this.viewModelProvider = viewModelProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(ProfileSwitcherFragment fragment) {
        injectViewModel(fragment, viewModelProvider.get());
        injectPreferences(fragment, preferencesProvider.get());
    }

    public static void injectViewModel(ProfileSwitcherFragment fragment, ProfileEditorViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    public static void injectPreferences(ProfileSwitcherFragment fragment, UserSession preferences) {
        fragment.preferences = preferences;
    }
}
