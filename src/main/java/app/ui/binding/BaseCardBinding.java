package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.detail.viewmodel.DetailViewModel;
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

/**
 * Base for card bindings. The subclass fills the six view fields from its layout and implements
 * setItem, which is the way to change item.
 */
public abstract class BaseCardBinding extends ViewDataBinding {
    @NonNull
    public final BorderedFrameLayout card;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CustomProgressBar progress;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    /**
     * The bound view model. It may be null; BingeDecorationBinding then shows its defaults: no
     * loading bar, a countdown of 0 and a duration of 0.
     */
    public DetailViewModel item;

    public BaseCardBinding(
        @Nullable
            Object dataBindingComponent,
        @NonNull
            View view,
        int localFieldCount,
        @NonNull
            BorderedFrameLayout card,
        @NonNull
            FrameLayout cardImageContainer,
        @NonNull
            TextView title,
        @NonNull
            TextView subtitle,
        @NonNull
            ImageView episodePlay,
        @NonNull
            ImageView image,
        @NonNull
            TextView duration,
        @NonNull
            CustomProgressBar progress) {
        // The argument order here is fixed: BingeDecorationBinding passes its binding slots
        // positionally in this order, so changing it would put views into the wrong fields.
        super(dataBindingComponent, view, localFieldCount);
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.duration = duration;
        this.progress = progress;
    }

    /**
     * Implementations accept null and must schedule a rebind. BingeDecorationBinding marks bit 0x40
     * so that every slot is re-read from the new item.
     */
    public abstract void setItem(@Nullable DetailViewModel viewModel);

}
