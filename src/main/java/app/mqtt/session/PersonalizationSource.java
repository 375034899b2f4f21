/*
 * Source of the current user id and of an observable stream of profile action messages.
 */
package app.mqtt.session;

import app.action.message.ActionMessage;
import app.net.callback.Observable;

public interface PersonalizationSource {
   String getUserId();

   Observable<ActionMessage> getProfilesChannel();
}
