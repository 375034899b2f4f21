/*
 * Sets a ProvidersFragment's dataSource, which its onCreate requires, to the given
 * ProviderRepository.
 */
package app.livetv.grid;

import app.provider.ProviderRepository;

public final class ProvidersFragmentInjector {

    public ProvidersFragmentInjector() {
    }

    public static void injectCollaborator(ProvidersFragment fragment, ProviderRepository manager) {
        fragment.dataSource = manager;
    }
}
