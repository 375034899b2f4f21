/*
 * Abstract data-binding base for one entry of a profile switcher: it keeps the indicator view and
 * label from the inflated layout, and declares setters for the selected flag and the
 * ProfileSwitcherItem that a concrete subclass implements to rebind those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.profiles.ProfileIndicatorView;

import app.account.settings.ProfileSwitcherItem;

public abstract class AbstractProfileIndicatorBinding extends ViewDataBinding {

    public final ProfileIndicatorView indicator;
    public final TextView label;
    public boolean selected;
    public ProfileSwitcherItem profileIndicator;

    public AbstractProfileIndicatorBinding(Object bindingComponent, View root, int localFieldCount, ProfileIndicatorView indicator, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.label = label;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setProfile(ProfileSwitcherItem profile);
}
