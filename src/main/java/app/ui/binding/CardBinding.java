/*
 * Abstract data-binding base for a card layout: the constructor passes the binding component, root
 * view and local field count to ViewDataBinding and keeps the container and logo as final fields.
 * Subclasses decide how the two abstract setters apply a DetailQuickLookViewModel and a
 * PlayerLiveState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailQuickLookViewModel;
import app.player.controller.PlayerLiveState;

/**
 * Base for card layouts with a container and a logo. Subclasses take DetailQuickLookViewModel and
 * PlayerLiveState through the abstract setters.
 */
public abstract class CardBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView logo;
    public DetailQuickLookViewModel detailViewModel;
    public PlayerLiveState reminderViewModel;

    /**
     * The view arguments are stored as given, with no null check.
     */
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , ImageView logo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.logo = logo;
    }

    public abstract void setDetailViewModel(DetailQuickLookViewModel detailViewModel);

    public abstract void setReminderViewModel(PlayerLiveState reminderViewModel);

}
