/*
 * Base for a still-watching prompt shown through a BottomSlideOverlay, with an optional
 * TopSlideOverlay handled alongside it. state is -1 when hidden and 1 when shown, and show and
 * hide act only from the matching state, so repeated calls are ignored. The StillWatchingOverlay
 * is built lazily on first show from the subclass callbacks and isDismissable. Its timeout slides
 * both panels out.
 */
package app.player.decoration.overlay;

import app.breadcrumb.OverlayCallback;
import app.breadcrumb.StillWatchingListener;
import app.player.channel.StillWatchingOverlay;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public abstract class AbstractStillWatchingDecoration implements StillWatchingListener {
    public abstract OverlayCallback getCallbacks();

    public abstract TopSlideOverlay getMediaSourceFactory();

    public abstract BottomSlideOverlay getView();

    public final StillWatchingOverlay getStillWatchingDecoration() {
        kotlin.Lazy delegate = this.stillWatchingDecorationDelegate;
        kotlin.reflect.KProperty property = $$delegatedProperties[0];
        return (StillWatchingOverlay) delegate.getValue();
    }

    /**
     * Default false; subclasses may override it, and it is read once, when the lazy overlay is
     * built.
     */
    public boolean isDismissable() {
        return false;
    }

    public void hide() {
        if (this.state == 1) {
            // notifyHidden only calls onShow on the stored listener; it does not animate either
            // panel.
            getView().notifyHidden();
            TopSlideOverlay mediaSourceFactory = getMediaSourceFactory();
            if (mediaSourceFactory != null) {
                mediaSourceFactory.notifyHidden();
            }
            this.state = -1;
        }
    }

    /**
     * Writes state directly, bypassing the guards in show and hide.
     */
    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }

    public void show() {
        if (this.state == -1) {
            this.state = 1;
            // Mask 2 makes show$default pass true instead of false, so a 5 second auto-hide is
            // posted. The next line's scheduleAutoHide(false) then clears it without posting a new
            // one.
            BottomSlideOverlay.show$default(getView(), getStillWatchingDecoration(), false, 2, null);
            getView().scheduleAutoHide(false);
        }
    }

    /**
     * Built on the first getStillWatchingDecoration call, so getCallbacks and isDismissable must
     * be ready by the first show.
     */
    public final kotlin.Lazy stillWatchingDecorationDelegate = kotlin.LazyKt.lazy(new StillWatchingDecorationFactory(this));
    public int state = -1;

    /**
     * Kotlin property metadata for stillWatchingDecoration, filled in by the static block.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AbstractStillWatchingDecoration.class),
                "stillWatchingDecoration",
                "getStillWatchingDecoration()Lcom/ralrevex/horizongo/core/player/decoration/linear/StillWatchingDecoration;");
        Reflection.property1(property);
        properties[0] = property;

        $$delegatedProperties = properties;
        new Companion(null);
    }

    protected static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
