/*
 * Declares five calls: bind(MenuItem) plus no-argument open, show, hide and close.
 */
package app.home.animation;

import app.ui.menu.MenuItem;

public interface AnimationHost {
    void bind(MenuItem menuItem);

    void open();

    void show();

    void hide();

    void close();
}
