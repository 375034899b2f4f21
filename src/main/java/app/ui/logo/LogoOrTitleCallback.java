package app.ui.logo;

import app.log.a_2;
import com.squareup.picasso.Callback;

import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

/**
 * Routes an image-load result to the view: success reports the logo loaded, and failure first
 * hands the exception to a_2.
 */
public final class LogoOrTitleCallback implements Callback {
    public final LogoOrTitleView view;

    public LogoOrTitleCallback(LogoOrTitleView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        LogoOrTitleView.onLogoLoaded(this.view);
    }

    @Override
    public void onError(Exception exc) {
        // pass the load error on before the view reacts to it
        a_2.a(exc);
        LogoOrTitleView.onLogoLoadFailed(this.view);
    }
}
