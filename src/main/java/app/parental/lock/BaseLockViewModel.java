/*
 * Shared base for PIN-entry screens. It owns the observable title, subtitle, footer, error message
 * and loading fields that the UI binds to, and leaves unlock for each subclass to define.
 * Lifecycle items passed to track or release are registered with, or removed from, one shared
 * DisposableManager.
 */
package app.parental.lock;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.lifecycle.Registry;

public abstract class BaseLockViewModel extends LifecycleItem implements Registry {
    public final DisposableManager logger = new DisposableManager();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> footer = new ObservableField<>();
    public final ObservableField<String> errorMessage = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableField<String> getFooter() {
        return this.footer;
    }

    public final ObservableField<String> getSubtitle() {
        return this.subtitle;
    }

    public final ObservableField<String> getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * The base version ignores owner and only stores the three strings. Subclasses can override it
     * to start work when texts arrive, as the parental lock does.
     */
    public void setTexts(LifecycleOwner owner, String title, String subtitle, String footer) {
        this.title.set(title);
        this.subtitle.set(subtitle);
        this.footer.set(footer);
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableBoolean getLoadingState() {
        return this.loading;
    }

    public abstract void unlock(LifecycleOwner owner, String pin);

    @Override
    public void release(LifecycleItem item) {
        this.logger.release(item);
    }

    @Override
    public <T extends LifecycleItem> T track(T t) {
        this.logger.track(t);
        // Returns the same instance, so a tracked item can be created and registered in one
        // expression.
        return t;
    }
}
