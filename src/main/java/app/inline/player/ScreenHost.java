/*
 * Exposes the ScreenHighlighter that a host supplies.
 */
package app.inline.player;

public interface ScreenHost {

    ScreenHighlighter getHighlighter();
}
