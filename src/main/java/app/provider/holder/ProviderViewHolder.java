/*
 * Holds a ProviderView as a RecyclerView row. Binding hands the view model to the view and then
 * passes the selection flag to its onVisibilityChanged.
 */
package app.provider.holder;

import androidx.recyclerview.widget.RecyclerView;

import channel.ProviderViewModel;

import com.ralrevex.horizongo.core.view.component.provider.ProviderView;

public final class ProviderViewHolder extends RecyclerView.ViewHolder {

    public final ProviderView providerView;

    public ProviderViewHolder(ProviderView providerView) {
        super(providerView);
        this.providerView = providerView;
    }

    public final void bindProvider(ProviderViewModel viewModel, boolean isSelected) {
        providerView.setViewModel(viewModel);
        providerView.onVisibilityChanged(isSelected);
    }
}
