/*
 * Abstract base binding that exposes one LiveTvCardView. Subclasses pass in the view found at
 * inflation, and this class only stores it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

public abstract class LiveTvCardBaseBinding extends ViewDataBinding {

    public final LiveTvCardView cardView;

    public LiveTvCardBaseBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LiveTvCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }
}
