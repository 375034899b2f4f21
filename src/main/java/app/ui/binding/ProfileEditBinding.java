/*
 * Abstract base that keeps the title, subtitle, name input, indicator, list, container and footer
 * views given by a subclass constructor as final public fields, and declares the profile variable
 * with setProfile left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.create.ProfileViewModel;

import com.ralrevex.horizongo.core.view.profiles.ProfileIndicatorView;

/**
 * Base class for the auto-generated data binding classes.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {

    public ProfileEditBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView, TextView subtitleView, LinearLayout mainView
            , EditText nameInput, ProfileIndicatorView indicator, RecyclerView list
            , FrameLayout container, TextView footer) {
        // The superclass constructor runs first, as Java requires; unlike DescriptionBinding, no
        // view here is registered with setContainedBinding.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.nameInput = nameInput;
        this.indicator = indicator;
        this.list = list;
        this.container = container;
        this.footer = footer;
    }

    public final TextView titleView;

    public final TextView subtitleView;

    public final EditText nameInput;

    public final ProfileIndicatorView indicator;

    public final RecyclerView list;

    public final FrameLayout container;

    public final TextView footer;

    /**
     * Public and mutable; this class never reads or writes it, so its value depends on how
     * subclasses implement setProfile.
     */
    public ProfileViewModel profile;

    public abstract void setProfile(ProfileViewModel profile);

}
