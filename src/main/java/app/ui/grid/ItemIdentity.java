/*
 * Provides a shared two-argument Kotlin function object that takes a channel and session
 * permissions and hands the same channel back, ignoring the permissions.
 */
package app.ui.grid;

import app.account.model.SessionPermissions;
import app.frequency.model.FrequencyChannel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemIdentity extends Lambda implements Function2 {
   public static final ItemIdentity INSTANCE = new ItemIdentity();

   @Override
   public Object invoke(Object channel, Object permissions) {
      FrequencyChannel item = (FrequencyChannel) channel;
      invoke(item, (SessionPermissions) permissions);
      return item;
   }

   public ItemIdentity() {
      super(2);
   }

   /**
    * Typed form that the generic invoke calls; the permissions argument plays no part in the
    * result.
    */
   public final FrequencyChannel invoke(FrequencyChannel channel, SessionPermissions permissions) {
      return channel;
   }
}
