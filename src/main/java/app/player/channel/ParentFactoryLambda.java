/*
 * Zero-argument factory that creates a new BreadcrumbView on each call; the overlay reference is
 * used only to obtain the context.
 */
package app.player.channel;

import app.breadcrumb.BreadcrumbView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFactoryLambda extends Lambda<BreadcrumbView> implements Function0<BreadcrumbView> {

	public ParentFactoryLambda(LinearPlayerOverlay parent) {
		super(0);
		parent_ = parent;
	}

	public final LinearPlayerOverlay parent_;

	@Override public final BreadcrumbView invoke() {
		return new BreadcrumbView(LinearPlayerOverlay.getContext(parent_));
	}

}
