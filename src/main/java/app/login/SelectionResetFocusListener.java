/*
 * Shared, stateless focus listener that clears a view's selected state when the view loses focus.
 * A gain of focus, or a null view, is ignored.
 */
package app.login;

import android.view.View;

public final class SelectionResetFocusListener
  implements View.OnFocusChangeListener
{
  public static final SelectionResetFocusListener INSTANCE = new SelectionResetFocusListener();
  
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if ((!hasFocus) && (view != null)) {
      view.setSelected(false);
    }
  }
}
