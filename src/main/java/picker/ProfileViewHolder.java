/*
 * Binds one profile to an AbstractProfileIndicatorBinding, passing the profile and the selected
 * flag to data binding. It then shrinks the indicator view when the profile is not selected.
 */
package picker;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AbstractProfileIndicatorBinding;
import app.account.settings.ProfileSwitcherItem;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final AbstractProfileIndicatorBinding binding;

    static {
        new Companion(null);
    }

    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public ProfileViewHolder(AbstractProfileIndicatorBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public final void bind(ProfileSwitcherItem profile, boolean selected) {
        binding.setProfile(profile);
        binding.setSelected(selected);
        // Applies both binding variables immediately rather than on the next frame.
        binding.executePendingBindings();

        // Selected profiles show the indicator at full size, others at 0.757575 of it on both
        // axes. The scale is set on every bind, so a recycled view does not keep a previous value.
        float scale = selected ? 1f : 0.757575f;
        binding.indicator.setScaleX(scale);
        binding.indicator.setScaleY(scale);
    }

}
