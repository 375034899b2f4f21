/*
 * Styles one profile entry, made of a profile indicator view, a name label and an edit icon, from
 * a ProfileSwitcherItem and a selected flag. setProfile and setSelected store their value, set a
 * dirty bit and request a rebind. executeBindings derives colours, backgrounds, tint and
 * visibility from the item's focus state, its edit permission and the selected flag, then writes
 * them to the views. No observable fields are registered, so the views reflect the item as it was
 * read during the last pass.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.base2.BindingIds;
import app.account.settings.ProfileSwitcherItem;
import app.image2.ProfileIndicatorBinder;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.profiles.ProfileIndicatorView;

public class ProfileIndicatorBinding extends AbstractProfileIndicatorBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView icon;

    // state: each bit marks an expression that has to be re-evaluated
    public long dirtyFlags = -1L;
    public ProfileIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public ProfileIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields there is nothing to dispatch, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ProfileIndicatorView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.indicator.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit meanings: 0x1 means a profile was set, 0x2 the selected flag was set and 0x4 a
            // full rebind. Bits from 0x8 up are set only on the local copy in executeBindings, to
            // record branch choices.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setProfile((ProfileSwitcherItem) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable ProfileSwitcherItem Profile) {
        this.profileIndicator = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileSwitcherItem profileIndicator = this.profileIndicator;
        boolean selected = this.selected;
        boolean profileIndicatorGetCanEdit = false;
        java.lang.String profileIndicatorGetProfileId = null;
        int profileIndicatorGetFocusState = 0;
        int colorInt = 0;
        boolean createNewProfile = false;
        boolean focused = false;
        int iconTint = 0;
        java.lang.String profileIndicatorGetName = null;
        boolean noFocus = false;
        int labelSelectedBackground = 0;
        int indicatorColor = 0;
        int iconVisibility = 0;
        int iconSelectedBackground = 0;
        int iconBackground = 0;
        int labelBackground = 0;
        int labelTextColor = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x7L) != 0) {
                // The selected branch marks 0x100, 0x10000 and 0x40000, which later enable the
                // noFocus check, the selected indicator colour and the selected label background.
                if(selected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x200L) != 0) {
                if(selected) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // With a null item, the later steps see canEdit false, focus state 0, colour 0 and a
            // null id and name.
            if (profileIndicator != null) {
                profileIndicatorGetCanEdit = profileIndicator.getCanEdit();
                profileIndicatorGetProfileId = profileIndicator.getProfileId();
                profileIndicatorGetFocusState = profileIndicator.getFocusState();
                colorInt = profileIndicator.getColor();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(profileIndicatorGetCanEdit) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            createNewProfile = profileIndicatorGetProfileId == "create_new";
            // Focus state 1 counts as focused, and state 0 counts as no focus further down; any
            // other value is neither.
            focused = (profileIndicatorGetFocusState) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                if(focused) {
                    dirtyFlags |= 0x400L;
                } else {
                    // Bit 0x200 records "not focused". It later lets a selected but unfocused icon
                    // get the darkness_30 background.
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(focused) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // The tint is interaction when focused and moonlight_70 otherwise. Because 0x2 is
                // outside mask 0x5, toggling selection alone leaves the tint and the name
                // untouched.
                iconTint = ((focused) ? (ViewDataBinding.getColorFromResource(icon, R.color.interaction)) : (ViewDataBinding.getColorFromResource(icon, R.color.moonlight_70)));
                if (profileIndicator != null) {
                    profileIndicatorGetName = profileIndicator.getName();
                }
            }
        }
        // Mask 0x50100 holds only the bits set by the selected branch, so this block runs only
        // when the entry is selected in this pass.
        if ((dirtyFlags & 0x50100L) != 0) {
            noFocus = (profileIndicatorGetFocusState) == (0);
            if ((dirtyFlags & 0x40000L) != 0) {
                if(noFocus) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                if(noFocus) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                // The selected label background is darkness when the focus state is 0 and
                // darkness_30 otherwise.
                labelSelectedBackground = ViewDataBinding.getColorFromResource(label, (noFocus) ? (R.color.darkness) : (R.color.darkness_30));
            }
            if ((dirtyFlags & 0x10000L) != 0) {
                // The selected indicator colour is darkness when the focus state is 0 and
                // darkness_50 otherwise; below, an unselected entry replaces it with night.
                indicatorColor = ViewDataBinding.getColorFromResource(indicator, (noFocus) ? (R.color.darkness) : (R.color.darkness_50));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The edit icon shows only for an item that is editable and selected.
            boolean iconVisible = (profileIndicatorGetCanEdit) ? (selected) : (false);
            if ((dirtyFlags & 0x7L) != 0) {
                if(iconVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            iconVisibility = ((iconVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a selected, unfocused entry gets darkness_30 here; every other case gives 0, and
        // the next step gives a focused icon darkness whatever the selection.
        iconSelectedBackground = ((dirtyFlags & 0x200L) != 0 && selected) ? (ViewDataBinding.getColorFromResource(icon, R.color.darkness_30)) : (0);
        if ((dirtyFlags & 0x7L) != 0) {
            // Clearing noFocus for unselected entries makes their label text moonlight_70 whatever
            // their focus state.
            if(!selected) {
                noFocus = false;
            }
            iconBackground = ((focused) ? (ViewDataBinding.getColorFromResource(icon, R.color.darkness)) : (iconSelectedBackground));
            if(!selected) {
                indicatorColor = ViewDataBinding.getColorFromResource(indicator, R.color.night);
            }
            if(selected) {
                // Unselected entries keep labelBackground at 0, which converts to a transparent
                // colour drawable.
                labelBackground = labelSelectedBackground;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if(noFocus) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Worked case: selected, focus state 0 and editable gives a visible icon with a
            // darkness_30 background and moonlight_70 tint, darkness for both the indicator and
            // the label background, and interaction for the label text.
            labelTextColor = ViewDataBinding.getColorFromResource(label, (noFocus) ? (R.color.interaction) : (R.color.moonlight_70));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.icon, Converters.convertColorToDrawable(iconBackground));
            this.icon.setVisibility(iconVisibility);
            ProfileIndicatorBinder.configureProfileIndicator(this.indicator, indicatorColor, selected, createNewProfile, colorInt);
            ViewBindingAdapter.setBackground(this.label, Converters.convertColorToDrawable(labelBackground));
            this.label.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // current tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
            TextViewBindingAdapter.setText(this.label, profileIndicatorGetName);
        }
        // The light font is applied only on a full rebind, not on each profile or selection
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextView view = this.label;
            ViewStyler.setFont(view, view.getResources().getString(R.string.font_light));
        }
    }
}
