/*
 * Option dialog base for StatefulOption subtypes whose state flags mark the chosen item, shown
 * through a SingleCheckableOptionAdapter. onCreateView keeps the built list in items2 and hands
 * that same list to the adapter. This lets onOptionSelected clear and set flags on the very
 * objects the adapter holds, and onViewCreated then asks the adapter to refresh. Unlike the
 * sibling fragments, the navigation queries return false instead of throwing while no adapter
 * exists.
 */
package app.ui.options2;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RecyclerLayoutBinding;
import app.ui.options.SingleCheckableOptionAdapter;
import app.ui.options.StatefulOption;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class SingleChoiceOptionFragment<T extends StatefulOption> extends OptionSelectorDialog<T> {
    public SingleCheckableOptionAdapter<T> adapter2;
    /**
     * Null until onCreateView; getItems() then returns null, and onOptionSelected skips its
     * clearing loop.
     */
    public List<? extends T> items2;

    @SuppressWarnings("unchecked")
    public final List<T> getItems() {
        // The double cast only widens the wildcard type; no element is checked or copied.
        return (List<T>) (List) this.items2;
    }

    @Override
    public boolean canMoveUp() {
        SingleCheckableOptionAdapter<T> singleCheckableOptionAdapter = this.adapter2;
        return singleCheckableOptionAdapter != null ? singleCheckableOptionAdapter.canMoveUp() : false;
    }

    @Override
    public boolean canMoveRight() {
        SingleCheckableOptionAdapter<T> singleCheckableOptionAdapter = this.adapter2;
        return singleCheckableOptionAdapter != null ? singleCheckableOptionAdapter.canMoveRight() : false;
    }

    @Override
    public boolean canMenu() {
        SingleCheckableOptionAdapter<T> singleCheckableOptionAdapter = this.adapter2;
        return singleCheckableOptionAdapter != null ? singleCheckableOptionAdapter.canMenu() : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_option_selector, container, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        setBinding((RecyclerLayoutBinding) binding);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.items2 = buildItems();
        Context context = requireContext();
        List<? extends T> items = this.items2;
        // Throws NullPointerException if buildItems() returned null.
        if (items == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.adapter2 = new SingleCheckableOptionAdapter<>(context, inflater, getSelectedItem(), items, new ChoiceClickCallback(this));
        getBinding().recyclerView.setAdapter(this.adapter2);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SingleCheckableOptionAdapter<T> singleCheckableOptionAdapter = this.adapter2;
        if (singleCheckableOptionAdapter != null) {
            singleCheckableOptionAdapter.refreshSelection();
        }
    }

    public void onOptionSelected(T option) {
        // Read before the loop below clears every flag, since afterwards it would always read
        // false.
        boolean wasSelected = option.getState().get();
        Iterable<? extends T> iterable = this.items2;
        if (iterable != null) {
            // Every option is cleared here, so in either mode at most the tapped option is left
            // set when the method returns.
            for (StatefulOption statefulOption : iterable) {
                statefulOption.getState().set(false);
            }
        }
        if (isMultiSelect()) {
            // In multi-select mode a second tap on the selected option clears it
            option.getState().set(!wasSelected);
            // Example in multi-select mode: tapping an option already set gives wasSelected true,
            // so its flag ends false and onItemSelected receives null. Tapping an unset option
            // sets it and reports it.
            if (!wasSelected) {
                onItemSelected(option);
            } else {
                onItemSelected(null);
            }
        } else {
            // Single-select never deselects: a repeated tap sets and reports the same option again.
            option.getState().set(true);
            onItemSelected(option);
        }
    }

    public abstract boolean isMultiSelect();
}
