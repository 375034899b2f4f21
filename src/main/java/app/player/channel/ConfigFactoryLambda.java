/*
 * Zero-argument factory that builds a ChannelStripView from the overlay's context, the overlay
 * itself and the message listener captured at construction.
 */
package app.player.channel;

import app.detail.options.MessageListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigFactoryLambda extends Lambda<ChannelStripView> implements Function0<ChannelStripView> {

	public ConfigFactoryLambda(LinearPlayerOverlay parent, MessageListener config) {
		super(0);
		this.parent = parent;
		this.config = config;
	}

	public final LinearPlayerOverlay parent;

	public final MessageListener config;

	/**
	 * A new view is created on every call.
	 */
	@Override public final ChannelStripView invoke() {
		return new ChannelStripView(LinearPlayerOverlay.getContext(parent), parent, config);
	}

}
