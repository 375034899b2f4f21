/*
 * Abstract base for a menu binding that stores left and right containers, a menu container, a
 * MenuView, and title and subtitle views, together with the bound MenuViewModel that a subclass
 * sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.home.menu.MenuViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.menu.MenuView;

public abstract class MenuBindingBase extends ViewDataBinding {
    
    /**
     * Returned as is by getMenuViewModel; it stays null until something assigns it, normally the
     * subclass setter.
     */
    public MenuViewModel menuViewModel;

    public MenuViewModel getMenuViewModel() {
        return menuViewModel;
    }

    public abstract void setMenuViewModel(MenuViewModel menuViewModel);

    public MenuBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout leftContainer, HorizonRelativeLayout menuContainer, LinearLayout rightContainer, MenuView menuView, TextView titleView, TextView subtitleView) {
        // localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
        // registers.
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.menuContainer = menuContainer;
        this.rightContainer = rightContainer;
        this.menuView = menuView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final LinearLayout leftContainer;
    public final HorizonRelativeLayout menuContainer;
    public final LinearLayout rightContainer;
    public final MenuView menuView;
    public final TextView titleView;
    public final TextView subtitleView;
    
}
