/*
 * Decodes a payload as JSON into an ActionMessage and keeps it only when its action is
 * OPS.getProfilesUpdate. Other actions and null parses give null, which TopicChannel drops.
 */
package app.mqtt.session;

import app.action.message.ActionMessage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileParser extends Lambda<ActionMessage> implements Function1<String, ActionMessage> {
   public final Moshi moshi;

   @Override
   public final ActionMessage invoke(String payload) {
      try {
         JsonAdapter<ActionMessage> adapter = this.moshi.adapter(ActionMessage.class);
         ActionMessage message = adapter.fromJson(payload);
         if (Intrinsics.areEqual(message == null ? null : message.getAction(), "OPS.getProfilesUpdate")) {
            return message;
         }
         return null;
      } catch (Throwable e) {
         // Parse errors are rethrown unchanged, checked ones included, and TopicChannel.onMessage
         // logs them.
         throw sneakyThrow(e);
      }
   }

   public ProfileParser(Moshi moshi) {
      super(1);
      this.moshi = moshi;
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
