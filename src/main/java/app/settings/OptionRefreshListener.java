/*
 * Declares a single no-argument callback, refresh2, for implementers to supply.
 */
package app.settings;

public interface OptionRefreshListener {
   void refresh2();
}
