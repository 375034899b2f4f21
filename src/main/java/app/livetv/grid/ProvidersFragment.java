/*
 * Shows a four-column grid of providers and opens a provider's detail screen when one is picked.
 * ProvidersFragmentInjector must set dataSource before onCreate runs. onCreate builds the grid
 * layout manager, a ProviderListViewModel fed by dataSource, and a ProviderAdapter over both.
 * onCreateView then binds these into the inflated layout's recycler view. Each onStart refreshes
 * the view model, whose results come back through ProvidersListLambda into the adapter's setItems.
 */
package app.livetv.grid;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.selection.GridNavigableAdapter;
import app.provider.adapter.ProviderAdapter;
import app.provider.ProviderRepository;
import app.ui.binding.ProgressRecyclerBinding;
import app.catalog.model.Provider;
import channel.ProviderListViewModel;
import app.overlay.FocusFragment;
import app.recycler.GridRowSpacing;

import com.ralrevex.horizongo.core.activity.detail.ProviderDetailActivity;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProvidersFragment extends FocusFragment implements ProviderAdapter.ProviderListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Set by ProvidersFragmentInjector. onCreate throws NullPointerException if it is still null.
     */
    public ProviderRepository dataSource;
    public GridLayoutManager gridLayoutManager;
    /**
     * Holds the ProviderListViewModel built in onCreate. It is bound to the layout and refreshed
     * on every onStart.
     */
    public ProviderListViewModel adapter;
    public ProgressRecyclerBinding binding;
    public ProviderAdapter providerAdapter;
    /**
     * Read from the "arg_feedId" argument in onCreate. It may be null and is passed unchanged to
     * the provider detail intent.
     */
    public String feedId;

    public ProvidersFragment() {
        super();
    }

    /**
     * Lets ProvidersListLambda reach the adapter. Before onCreate assigns providerAdapter, the
     * null check throws NullPointerException.
     */
    public static final ProviderAdapter getPresenter(ProvidersFragment fragment) {
        ProviderAdapter providerAdapter = fragment.providerAdapter;
        if (providerAdapter == null) {
            throw null;
        }
        return providerAdapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the provider list each time onStart() runs, then restores focus.
        ProviderListViewModel adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }
        adapter.refresh();
        refocusIfNeeded();
    }

    @Override
    public boolean allowsSeek() {
        // The superclass result is discarded, and the adapter alone decides whether seeking is
        // allowed.
        super.allowsSeek();
        GridNavigableAdapter navigableAdapter = this.providerAdapter;
        if (navigableAdapter == null) {
            throw null;
        }
        return navigableAdapter.allowsSeek();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        // onCreate needs an attached context for the layout manager, the view model and the
        // inflater.
        if (context == null) {
            throw new IllegalStateException("Not attached");
        }
        Bundle arguments = getArguments();
        feedId = arguments != null ? arguments.getString("arg_feedId") : null;
        // The span count of 4 is also passed to ProviderAdapter and to GridRowSpacing below.
        this.gridLayoutManager = new GridLayoutManager(context, 4);
        ProviderRepository dataSource = this.dataSource;
        if (dataSource == null) {
            throw null;
        }
        // The callback is built before providerAdapter is assigned, so a list delivered before
        // onCreate finishes would hit getPresenter's null check.
        ProvidersListLambda callback = new ProvidersListLambda(this);
        ProviderListViewModel viewModel = new ProviderListViewModel(context, dataSource, callback);
        track(viewModel);
        this.adapter = viewModel;
        ProviderListViewModel adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        GridLayoutManager gridLayoutManager = this.gridLayoutManager;
        if (gridLayoutManager == null) {
            throw null;
        }
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.provider_height);
        // The adapter receives the view model, this fragment as its ProviderListener, the shared
        // layout manager and the provider_height size in pixels.
        providerAdapter = new ProviderAdapter(context, adapter, inflater, this, gridLayoutManager, dimensionPixelSize, 4);
    }

    @Override
    public boolean allowsCasting() {
        super.allowsCasting();
        GridNavigableAdapter navigableAdapter = this.providerAdapter;
        if (navigableAdapter == null) {
            throw null;
        }
        return navigableAdapter.allowsCasting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false, so the returned root view is attached by the fragment framework
        // rather than added to group here.
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_providers, group, false);
        if (inflated == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.binding = (ProgressRecyclerBinding) inflated;
        int spacingResId = R.dimen.provider_item_spacing;
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(spacingResId);
        ProgressRecyclerBinding current = this.binding;
        if (current == null) {
            throw null;
        }
        ProviderListViewModel adapter = this.adapter;
        if (adapter == null) {
            throw null;
        }
        // Every binding step relies on onCreate having set adapter, gridLayoutManager and
        // providerAdapter. Any of them still null throws NullPointerException.
        current.setViewModel(adapter);
        current = this.binding;
        if (current == null) {
            throw null;
        }
        current.recyclerView.setHasFixedSize(true);
        current = this.binding;
        if (current == null) {
            throw null;
        }
        RecyclerView view = current.recyclerView;
        GridLayoutManager gridLayoutManager = this.gridLayoutManager;
        if (gridLayoutManager == null) {
            throw null;
        }
        view.setLayoutManager(gridLayoutManager);
        current = this.binding;
        if (current == null) {
            throw null;
        }
        NavigatableRecyclerView recyclerView = current.recyclerView;
        ProviderAdapter providerAdapter = this.providerAdapter;
        if (providerAdapter == null) {
            throw null;
        }
        recyclerView.setAdapter(providerAdapter);
        current = this.binding;
        if (current == null) {
            throw null;
        }
        // Passes the provider_item_spacing size, read above in pixels, to GridRowSpacing with the
        // same column count of 4.
        current.recyclerView.addItemDecoration(new GridRowSpacing(4, 0, dimensionPixelSize, 0));
        ViewDataBinding root = this.binding;
        if (root == null) {
            throw null;
        }
        return root.getRoot();
    }

    @Override
    public void onProviderSelected(Provider provider) {
        // Throws IllegalStateException when the fragment is no longer attached.
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Context is detached");
        }
        String id = provider.getId();
        // A provider without an id cannot open a detail screen. The error is passed to LogFacade.error
        // and a generic error screen is shown instead.
        if (id == null) {
            IllegalStateException error = new IllegalStateException("Provider has no valid identifier");
            app.log.LogFacade.error(error);
            startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, context, null, null, error, 6, null));
            return;
        }
        // feedId may be null here when newInstance was given null or no arguments were set.
        startActivity(ProviderDetailActivity.Companion.createIntent(context, id, feedId));
    }

    /**
     * Focus changes are ignored, and only selection leads to an action.
     */
    @Override
    public void onProviderFocused(Provider provider) {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores feedId under "arg_feedId", the key onCreate reads. A null value is stored
         * unchanged.
         */
        public final ProvidersFragment newInstance(String feedId) {
            ProvidersFragment fragment = new ProvidersFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_feedId", feedId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
