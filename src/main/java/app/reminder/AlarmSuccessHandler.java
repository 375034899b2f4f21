/*
 * Callback that ReminderRepository.addReminder runs with the current profile once the profile
 * loads. It builds an ActionRequest for the listing that was just reminded and submits it through
 * LearnActions.
 */
package app.reminder;

import app.base2.AppIntegers;
import app.cache.action.ActionRequest;
import app.cache.action.ResourceId;
import app.drm.status.Listing;
import app.learn.LearnActions;
import app.personalization.PersonalizationProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlarmSuccessHandler extends Lambda implements Function1 {
   public final ReminderRepository repository;
   /**
    * Only its listing id goes into the request's ResourceId.
    */
   public final Listing listing;

   public final void sendReminderAction(PersonalizationProfile profile) {
      int clientTypeId = AppIntegers.client_type;
      // The client type is read from an integer resource of the repository's context.
      int clientType = ReminderRepository.getContext(this.repository).getResources().getInteger(clientTypeId);
      ResourceId resourceId = new ResourceId(null, this.listing.getListingId());
      Integer actionType = 2;
      // A null profile still sends the request, with profileId and shared left null.
      String profileId = profile != null ? profile.getProfileId() : null;
      Boolean shared = profile != null ? profile.getShared() : null;
      ActionRequest request = new ActionRequest(actionType, 14, null, resourceId, null, clientType, profileId, shared, null, 0L, 788, null);
      ((LearnActions)ReminderRepository.getLearnActionsProvider(this.repository).get()).submit(request);
   }

   @Override
   public Object invoke(Object profile) {
      this.sendReminderAction((PersonalizationProfile)profile);
      return Unit.INSTANCE;
   }

   public AlarmSuccessHandler(ReminderRepository repository, Listing listing) {
      super(1);
      this.repository = repository;
      this.listing = listing;
   }
}
