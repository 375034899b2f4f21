/*
 * Focus listener that gives a view the gloom_10 color as its background while it has focus, and
 * clears the background when focus leaves.
 */
package app.onboarding2;

import app.R;
import android.content.Context;
import android.view.View;


import androidx.core.content.ContextCompat;

public final class FocusColorListener implements View.OnFocusChangeListener {
   public final Context context;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.gloom_10));
      } else {
         // Zero is a fully transparent color value, not a resource id.
         view.setBackgroundColor(0);
      }

   }

   public FocusColorListener(Context context) {
      this.context = context;
   }
}
