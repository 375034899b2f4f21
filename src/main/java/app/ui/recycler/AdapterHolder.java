/*
 * Shows one titled nested list inside an outer list row. updateAdapter always sets the title, but
 * it hands the inner RecyclerView a new adapter only when that adapter differs from the current
 * one, so rebinding with the same adapter does not reset the inner list.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FixedListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterHolder extends RecyclerView.ViewHolder {
    public final FixedListBinding binding;
    public RecyclerView.Adapter<?> adapter;

    public final void updateAdapter(RecyclerView.Adapter<?> adapter, String title) {
        this.binding.setTitle(title);
        if (Intrinsics.areEqual(this.adapter, adapter)) {
            this.binding.executePendingBindings();
        } else {
            this.adapter = adapter;
            this.binding.recyclerView.setAdapter(this.adapter);
            this.binding.executePendingBindings();
        }

    }

    public AdapterHolder(FixedListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
