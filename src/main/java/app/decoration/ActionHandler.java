/*
 * A Kotlin one-argument function that ignores its OverlayVisibilityListener argument and hides the
 * VodPlayerPresenter it was built with. invoke delegates to hide, which calls the presenter's
 * hide, and then returns Unit.
 */
package app.decoration;

import app.breadcrumb.OverlayVisibilityListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionHandler extends Lambda<Unit> implements Function1<OverlayVisibilityListener, Unit> {
    public final VodPlayerPresenter fragment;

    public ActionHandler(VodPlayerPresenter vodPlayerPresenter) {
        super(1);
        this.fragment = vodPlayerPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(OverlayVisibilityListener overlayVisibilityListener) {
        hide(overlayVisibilityListener);
        return Unit.INSTANCE;
    }

    public final void hide(OverlayVisibilityListener overlayVisibilityListener) {
        this.fragment.hide();
    }
}
