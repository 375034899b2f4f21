/*
 * Turns loaded Settings into a login loading model that carries the login background image,
 * resolved with the owning source's config.
 */
package app.playback.thumbs;

import c.i.a.a.h.J.login.BootstrapLoginLoadingModel;
import app.image.ImageUrl;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class FileUrlMapper extends Lambda<ObservableFuture<BootstrapLoginLoadingModel>> implements Function1<Settings, ObservableFuture<BootstrapLoginLoadingModel>> {
	public final FileUrlSource owner;

	@Override
	public final ObservableFuture<BootstrapLoginLoadingModel> invoke(Settings it) {

		ImageUrl imageUrl;
		// A null or blank login value, such as "" or "   ", yields a model with a null ImageUrl,
		// and no config lookup happens.
		if((it.getBackground().getLogin()==null)||StringsKt.isBlank(it.getBackground().getLogin()))  {

			return ObservableFuture.Companion.of(new BootstrapLoginLoadingModel((ImageUrl)null));
		}
		else  {
			// resolveUrl is called before wrapping, so the model receives the ImageUrl after
			// resolution.
			imageUrl = new ImageUrl(it.getBackground().getLogin(), false, 0);
			imageUrl.resolveUrl(FileUrlSource.getConfig(this.owner));
		}
		return ObservableFuture.Companion.of(new BootstrapLoginLoadingModel(imageUrl));
	}

	public FileUrlMapper(FileUrlSource owner) {
	super(1);
	this.owner = owner;
	}
}
