/*
 * Option dialog base for ToggleOption subtypes that shows buildItems() in a vertical RecyclerView
 * through a PairOptionAdapter. onCreateView builds the adapter from selectedItem3 and the item
 * list, with an ItemClickCallback that forwards clicks to onItemSelected. updateItems and the
 * canMoveUp, canMoveRight and canMenu queries all go through adapter3. They throw
 * NullPointerException if onCreateView has not yet created it.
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
import app.ui.options.PairOptionAdapter;
import app.ui.options.ToggleOption;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectableOptionFragment<T extends ToggleOption> extends OptionSelectorDialog<T> {
    /**
     * Assigned only in onCreateView; each new view replaces it with a fresh adapter.
     */
    public PairOptionAdapter<T> adapter3;
    /**
     * Read once when onCreateView builds the adapter; assigning it afterwards does not reach an
     * adapter already built.
     */
    public T selectedItem3;

    @Override
    public void updateItems() {
        PairOptionAdapter<T> pairOptionAdapter = this.adapter3;
        if (pairOptionAdapter == null) {
            throw null;
        }
        // The list is replaced before refreshSelection() is called on the same adapter, so it runs only after
        // the new items are in place.
        pairOptionAdapter.setOptions(buildItems());
        PairOptionAdapter<T> pairOptionAdapter2 = this.adapter3;
        if (pairOptionAdapter2 != null) {
            pairOptionAdapter2.refreshSelection();
        } else {
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the returned root is attached by the fragment's container.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_selector, container, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        setBinding((RecyclerLayoutBinding) binding);
        // Orientation 1 is vertical, and false keeps the list unreversed.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.adapter3 = new PairOptionAdapter<>(requireContext(), inflater, this.selectedItem3, buildItems(), new ItemClickCallback(this));
        RecyclerView recyclerView = getBinding().recyclerView;
        PairOptionAdapter<T> pairOptionAdapter = this.adapter3;
        if (pairOptionAdapter != null) {
            recyclerView.setAdapter(pairOptionAdapter);
            return getBinding().getRoot();
        }
        throw null;
    }

    @Override
    public boolean canMoveUp() {
        // Each navigation query returns the adapter's answer of the same name unchanged.
        PairOptionAdapter<T> pairOptionAdapter = this.adapter3;
        if (pairOptionAdapter != null) {
            return pairOptionAdapter.canMoveUp();
        }
        throw null;
    }

    @Override
    public boolean canMoveRight() {
        PairOptionAdapter<T> pairOptionAdapter = this.adapter3;
        if (pairOptionAdapter != null) {
            return pairOptionAdapter.canMoveRight();
        }
        throw null;
    }

    @Override
    public boolean canMenu() {
        PairOptionAdapter<T> pairOptionAdapter = this.adapter3;
        if (pairOptionAdapter != null) {
            return pairOptionAdapter.canMenu();
        }
        throw null;
    }
}
