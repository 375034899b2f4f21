/*
 * A single-method contract for any object that can supply a title string.
 */
package app.home.menu;

public interface TitleProvider {
    String getTitle();
}
