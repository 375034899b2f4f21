/*
 * Option dialog base that lists buildItems() of a LoadingOption subtype in a vertical RecyclerView
 * through a LoadingOptionAdapter. onCreateView inflates the shared option selector layout and
 * stores the binding. It then builds the adapter with the current selected item and a
 * SelectionCallback that sends each click to onItemSelected. The adapter lives in adapter4, and
 * every other method here throws NullPointerException while it is null, so they all need
 * onCreateView to have run first.
 */
package app.ui.options2;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerLayoutBinding;
import app.ui.options.LoadingOption;
import app.ui.options.LoadingOptionAdapter;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class CheckableOptionFragment<T extends LoadingOption> extends OptionSelectorDialog<T> {
    /**
     * Set only by onCreateView, and each call there replaces it with a fresh adapter; null before
     * that.
     */
    public LoadingOptionAdapter<T> adapter4;

    @Override
    public void updateItems() {
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter == null) {
            throw null;
        }
        // The list is replaced first, so refreshSelection() below runs against an adapter that
        // already holds the new items.
        loadingOptionAdapter.setOptions(buildItems());
        refreshSelection();
    }

    public final LoadingOptionAdapter<T> getAdapter() {
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            return loadingOptionAdapter;
        }
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and its container
        // attaches it.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_selector, container, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        setBinding((RecyclerLayoutBinding) binding);
        // 1 is LinearLayoutManager.VERTICAL; false keeps the list in normal, not reversed, order.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        List<T> items = buildItems();
        this.adapter4 = new LoadingOptionAdapter<>(requireContext(), inflater, getSelectedItem(), items, new SelectionCallback(this));
        RecyclerView recyclerView = getBinding().recyclerView;
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            recyclerView.setAdapter(loadingOptionAdapter);
            return getBinding().getRoot();
        }
        throw null;
    }

    @Override
    public void refreshSelection() {
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            loadingOptionAdapter.refreshSelection();
        } else {
            throw null;
        }
    }

    @Override
    public boolean hasSelection() {
        // hasSelection, isSelectionComplete and isDirty report the adapter's canMenu(),
        // canMoveRight() and canMoveUp() results, in that order.
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            return loadingOptionAdapter.canMenu();
        }
        throw null;
    }

    @Override
    public boolean isSelectionComplete() {
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            return loadingOptionAdapter.canMoveRight();
        }
        throw null;
    }

    @Override
    public boolean isDirty() {
        LoadingOptionAdapter<T> loadingOptionAdapter = this.adapter4;
        if (loadingOptionAdapter != null) {
            return loadingOptionAdapter.canMoveUp();
        }
        throw null;
    }
}
