/*
 * Builds the login-failed model from Settings, picking one of two background images by index and
 * resolving it with the factory's config.
 */
package app.playback.thumbs;

import c.i.a.a.h.J.login.BootstrapLoginFailedModel;
import app.image.ImageUrl;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackMetadataMapper extends Lambda<ObservableFuture<BootstrapLoginFailedModel>> implements Function1<Settings, ObservableFuture<BootstrapLoginFailedModel>> {
	public final int index;

	public final ThumbsFactory source;

	@Override
	public final ObservableFuture<BootstrapLoginFailedModel> invoke(Settings it) {

		// Both branches build the ImageUrl with the same false and 0 arguments; only the settings
		// field they read differs.
		Object imageUrl;
		// Only index 1 selects the login-blocked image. Index 0, 2 or any other value selects the
		// login-error image.
		if(index!=1)  {
			imageUrl = new ImageUrl(it.getBackground().getLoginError(), false, 0);
			((ImageUrl)imageUrl).resolveUrl(ThumbsFactory.getConfig(this.source));
		}
		else  {
			imageUrl = new ImageUrl(it.getBackground().getLoginBlocked(), false, 0);
			((ImageUrl)imageUrl).resolveUrl(ThumbsFactory.getConfig(this.source));
		}
		return ObservableFuture.Companion.of(new BootstrapLoginFailedModel((ImageUrl)imageUrl));
	}

	public PlaybackMetadataMapper(ThumbsFactory source, int index) {
	super(1);
	this.source = source;
	this.index = index;
	}
}
