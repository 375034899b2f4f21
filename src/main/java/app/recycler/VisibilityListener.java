/*
 * Contract for reporting whether something became visible or hidden.
 */
package app.recycler;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
