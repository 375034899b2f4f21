/*
 * Registry that keeps tracked LifecycleItems in a LinkedList and forwards pause and destroy to
 * them in tracking order. track returns its argument, so a call can wrap construction.
 */
package app.lifecycle;

import java.util.LinkedList;
import java.util.List;

public class DisposableManager implements Registry {

    public final List<LifecycleItem> items = new LinkedList<>();

    @Override
    public void release(final LifecycleItem componentItem) {
        // This removes only the first equal entry, and onDestroy still runs for an item that was
        // never tracked.
        this.items.remove(componentItem);
        componentItem.onDestroy();
    }

    @Override
    public <T extends LifecycleItem> T track(final T componentItem) {
        this.items.add(componentItem);
        return componentItem;
    }

    public void destroyAll() {
        for (final LifecycleItem componentItem : this.items) {
            componentItem.onDestroy();
        }
    }

    public void destroyAndClear() {
        for (final LifecycleItem componentItem : this.items) {
            componentItem.onDestroy();
        }
        this.items.clear();
    }

    public void pauseAll() {
        for (final LifecycleItem componentItem : this.items) {
            componentItem.onPause();
        }
    }
}
