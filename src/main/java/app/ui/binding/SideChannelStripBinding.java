/*
 * Abstract data-binding base for a side channel strip view with four labels. It holds the title,
 * subtitle and highlight values and declares their setters for a concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.player.SideChannelStripView;

public abstract class SideChannelStripBinding extends ViewDataBinding {

    public String subtitle;
    public String title;
    public boolean highlighted;
    public final SideChannelStripView stripView;
    public final TextView subtitleView;
    public final TextView secondSubtitleView;
    public final TextView titleView;
    public final TextView captionView;
    public abstract void setTitle(String title);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setSubtitle(String subtitle);

    public SideChannelStripBinding(Object bindingComponent, View root, int localFieldCount, SideChannelStripView stripView,
                                   TextView primaryLabel, TextView secondaryLabel, TextView tertiaryLabel,
                                   TextView quaternaryLabel) {
        super(bindingComponent, root, localFieldCount);
        this.stripView = stripView;
        // Labels are stored by position: the first becomes subtitleView, the second
        // secondSubtitleView, the third titleView and the fourth captionView.
        this.subtitleView = primaryLabel;
        this.secondSubtitleView = secondaryLabel;
        this.titleView = tertiaryLabel;
        this.captionView = quaternaryLabel;
    }

}
