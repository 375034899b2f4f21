/*
 * Registry entry whose pause and destroy hooks default to doing nothing.
 */
package app.lifecycle;

public abstract class LifecycleItem {
    public void onPause() {
    }

    public void onDestroy() {
    }
}
