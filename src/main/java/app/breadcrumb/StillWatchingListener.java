package app.breadcrumb;

import app.overlay.FocusAware;

/**
 * Adds nothing beyond FocusAware; it only narrows the type.
 */
public interface StillWatchingListener extends FocusAware {
}
