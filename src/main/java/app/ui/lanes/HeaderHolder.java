/*
 * Holds the channel header: bind sets the model on the DetailActionsBindingBase, gains or releases
 * the action button's focus depending on selection, and then binds the buttons. It keeps no saved
 * state, so saveState returns null and restoreState does nothing.
 */
package app.ui.lanes;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.actions.DetailActionsViewModel;
import app.ui.binding.DetailActionsBindingBase;
import app.ui.recycler.StatefulItem;

public final class HeaderHolder extends RecyclerView.ViewHolder implements StatefulItem {

    public final DetailActionsViewModel item;
    public final DetailActionsBindingBase binding;

    public HeaderHolder(DetailActionsBindingBase binding,
                        DetailActionsViewModel item) {
        super(binding.getRoot());
        this.binding = binding;
        this.item = item;

    }

    public final void bind(DetailActionsViewModel item, boolean isSelected) {
        this.binding.setModel(item);
        if (isSelected) {
            this.allowsSeek();
        } else {
            this.allowsCasting();
        }

        // The buttons bind to the model given at construction, not to the argument passed to bind.
        this.binding.actionButton.bindButtons(this.item);
    }

    @Override
    public boolean allowsSeek() {
        binding.actionButton.onFocusGained();
        // Both focus handlers report true, so the caller always sees the change as handled.
        return true;
    }

    @Override
    public boolean allowsPip() {
        return StatefulItem.StatefulItemDelegates.allowsPip(this);
    }

    @Override
    public boolean allowsCasting() {
        binding.actionButton.onFocusReleased();
        return true;
    }

    @Override
    public boolean allowsDownload() {
        return StatefulItem.StatefulItemDelegates.allowsDownload(this);
    }

    @Override
    public void restoreState(Bundle state) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }
}
