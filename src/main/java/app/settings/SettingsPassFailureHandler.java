/*
 * Four-argument function object that forwards a login failure to the activity through
 * access$showLoginFailed. invoke unboxes the first three arguments from Number to int and casts
 * the fourth to Throwable, so arguments of other types raise ClassCastException.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SettingsPassActivity;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SettingsPassFailureHandler extends Lambda implements Function4 {
   public final SettingsPassActivity activity;

   public SettingsPassFailureHandler(SettingsPassActivity activity) {
      super(4);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object first, Object second, Object third, Object error) {
      this.handleFailure(((Number)first).intValue(), ((Number)second).intValue(), ((Number)third).intValue(), (Throwable)error);
      return Unit.INSTANCE;
   }

   public final void handleFailure(int first, int second, int third, Throwable error) {
      SettingsPassActivity.access$showLoginFailed(this.activity, first, second, third, error);
   }
}
