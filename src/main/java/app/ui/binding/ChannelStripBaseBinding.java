/*
 * Abstract base for the channel strip layout that keeps a container view, a middle item binding
 * and two side bindings, each marked as contained in this one. It also holds the
 * ChannelGuidePresenter variable. Subclasses implement setChannelStrip; in ChannelStripBinding
 * that setter stores the presenter and schedules a rebind that pushes the presenter's observable
 * fields into the included bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channels.lastwatched.ChannelGuidePresenter;

import com.ralrevex.horizongo.core.view.player.ChannelStripContainerView;

public abstract class ChannelStripBaseBinding extends ViewDataBinding {
    public final ChannelStripItemBindingBase itemStrip;
    public final SideChannelStripBinding leftSide;
    public final SideChannelStripBinding rightSide;
    public final ChannelStripContainerView stripContainer;
    /**
     * Holds the presenter passed to setChannelStrip; executeBindings in ChannelStripBinding reads
     * it once per pass, and null is allowed there.
     */
    public ChannelGuidePresenter channelStrip;

    public ChannelStripBaseBinding(Object bindingComponent, View root, int localFieldCount, ChannelStripItemBindingBase itemStrip, SideChannelStripBinding leftSide, SideChannelStripBinding rightSide, ChannelStripContainerView stripContainer) {
        super(bindingComponent, root, localFieldCount);
        this.itemStrip = itemStrip;
        setContainedBinding(this.itemStrip);
        this.leftSide = leftSide;
        setContainedBinding(this.leftSide);
        this.rightSide = rightSide;
        setContainedBinding(this.rightSide);
        this.stripContainer = stripContainer;

    }

    public abstract void setChannelStrip(ChannelGuidePresenter channelStrip);
}
