/*
 * RecyclerView holder for a settings card view: bind hands the card its item, then tells it
 * whether it is focused through onVisibilityChanged.
 */
package app.ui.settings.card;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.item.SettingsItem;

import com.ralrevex.horizongo.core.view.component.settings.SettingsCardView;

public final class SettingsCardViewHolder extends RecyclerView.ViewHolder {
    
    public final void bind(SettingsItem item, boolean isFocused) {
        card.setItem(item);
        card.onVisibilityChanged(isFocused);
    }
    
    public SettingsCardViewHolder(SettingsCardView card) {
        super(card);
        this.card = card;
    }
    
    public final SettingsCardView card;
}
