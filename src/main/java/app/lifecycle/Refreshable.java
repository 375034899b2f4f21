/*
 * Two-method contract, refresh and reset, with no arguments or results.
 */
package app.lifecycle;

public interface Refreshable {
    void refresh();

    void reset();
}
