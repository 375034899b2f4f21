package app.breadcrumb;

import app.overlay.BackHandler;

/**
 * Adds nothing beyond BackHandler; it only narrows the type.
 */
public interface StillWatchingListener extends BackHandler {
}
