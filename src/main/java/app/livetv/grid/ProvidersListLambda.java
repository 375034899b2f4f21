/*
 * A one-argument callback that ProvidersFragment.onCreate hands to its ProviderListViewModel. Each
 * invoke casts the argument to a List of providers and passes it through getPresenter to the
 * fragment's ProviderAdapter.setItems.
 */
package app.livetv.grid;

import app.catalog.model.Provider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProvidersListLambda extends Lambda implements Function1 {

    public final ProvidersFragment fragment;

    public ProvidersListLambda(ProvidersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void submitProviders(List<Provider> items) {
        // Throws NullPointerException if the list arrives before onCreate has assigned the
        // fragment's providerAdapter.
        ProvidersFragment.getPresenter(fragment).setItems(items);
    }

    @Override
    public Object invoke(Object obj) {
        submitProviders((List) obj);
        return Unit.INSTANCE;
    }
}
