package app.parental.lock;

import b.h.r;
import b.h.u;
import b.l.l_2;

import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.lifecycle.Registry;

/**
 * Shared state for the PIN dialogs: title, subtitle, footer, error message and loading flag.
 * Lifecycle items are tracked through the DisposableManager held in the field named logger.
 */
public abstract class BaseLockViewModel extends LifecycleItem implements Registry {
    public final DisposableManager logger = new DisposableManager();
    public final u<String> title = new u<>();
    public final u<String> subtitle = new u<>();
    public final u<String> footer = new u<>();
    public final u<String> errorMessage = new u<>();
    public final r loading = new r();

    public final u<String> getFooter() {
        return this.footer;
    }

    public final u<String> getSubtitle() {
        return this.subtitle;
    }

    public final u<String> getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * The owner is unused here. Subclasses can override this to start requests after the texts are
     * set.
     */
    public void setTexts(l_2 owner, String title, String subtitle, String footer) {
        this.title.a(title);
        this.subtitle.a(subtitle);
        this.footer.a(footer);
    }

    public final u<String> getTitle() {
        return this.title;
    }

    public final r getLoadingState() {
        return this.loading;
    }

    public abstract void unlock(l_2 owner, String pin);

    @Override
    public void release(LifecycleItem item) {
        this.logger.release(item);
    }

    @Override
    public <T extends LifecycleItem> T track(T t) {
        this.logger.track(t);
        return t;
    }
}
