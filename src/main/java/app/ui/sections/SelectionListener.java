/*
 * Callback that receives the new selected row index after a move.
 */
package app.ui.sections;

public interface SelectionListener
{
  void onSelectionChanged(final int p0);
}
