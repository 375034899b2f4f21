package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.player.header.PlayerHeaderViewModel;

/**
 * The option selector's header on activity_default_options, plus the views a profile's settings
 * screen adds: a button that switches profile and the name of the profile the settings belong to.
 * Both stay hidden until setProfileSwitchVisible(true), so the other screens on this layout look
 * as before.
 */
public class ActivityDefaultOptionsBinding extends OptionSelectorBinding {
    public final Button btnSwitchProfile;
    public final TextView profileName;
    /**
     * Position of the option the screen marks as selected; -1 when none is.
     */
    public int selectedPosition = -1;

    public ActivityDefaultOptionsBinding(DataBindingComponent bindingComponent, View view) {
        // Slots 0 to 4 are OptionSelectorBinding's; the button and the name are tagged binding_5
        // and binding_6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, OptionSelectorBinding.sIncludes, OptionSelectorBinding.sViewsWithIds));
    }

    public ActivityDefaultOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] array) {
        super(bindingComponent, view, array);
        this.btnSwitchProfile = (Button)array[5];
        this.btnSwitchProfile.setTag(null);
        this.profileName = (TextView)array[6];
        this.profileName.setTag(null);
    }

    public void setViewModel(PlayerHeaderViewModel viewModel) {
        setItem(viewModel);
    }

    public void setProfileSwitchVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        this.btnSwitchProfile.setVisibility(visibility);
        this.profileName.setVisibility(visibility);
    }

    public void setProfileName(String name) {
        TextViewBindingAdapter.setText(this.profileName, name);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
