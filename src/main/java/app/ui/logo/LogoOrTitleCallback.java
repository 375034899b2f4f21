package app.ui.logo;

import app.log.LogFacade;
import com.squareup.picasso.Callback;

import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

/**
 * Routes an image-load result to the view: success reports the logo loaded, and failure first
 * hands the exception to LogFacade.
 */
public final class LogoOrTitleCallback implements Callback {
    public final LogoOrTitleView view;

    public LogoOrTitleCallback(LogoOrTitleView view) {
        this.view = view;
    }

    @Override
    public void onSuccess() {
        this.view.showLogo();
    }

    @Override
    public void onError(Exception exc) {
        // pass the load error on before the view reacts to it
        LogFacade.error(exc);
        this.view.showTitle();
    }
}
