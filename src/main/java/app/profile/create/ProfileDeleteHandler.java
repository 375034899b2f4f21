/*
 * A success callback after a profile deletion, taking a triple whose first item is the remaining
 * profiles and whose second is the current profile. If the deleted id was the current profile, it
 * picks a fallback profile and stores its id through setRegion on the profile repository. It then
 * calls skipNext on the clearable and restarts at the splash profile screen. Otherwise it runs
 * onDone. Loading is cleared last, so the exception thrown when no fallback exists leaves loading
 * set.
 */
package app.profile.create;

import java.util.Iterator;

public final class ProfileDeleteHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final java.lang.String profileId;
   public final kotlin.jvm.functions.Function0 onDone;
   public final void onProfileDeleted(kotlin.Triple triple)
   {
      java.util.List profiles = (java.util.List)triple.getFirst();
      app.personalization.PersonalizationProfile current = (app.personalization.PersonalizationProfile)triple.getSecond();

      // The comparison is by profile id. A null current profile matches only when profileId is
      // also null.
      if(kotlin.jvm.internal.Intrinsics.areEqual(current != null ? current.getProfileId() : null, this.profileId))
      {
         app.personalization.PersonalizationProfile fallback = null;
         findShared: {
            // The active profile was deleted: fall back to the shared profile, or else to the first one
            if (profiles != null) {
               Object o;
               Iterator iterator = profiles.iterator();
               app.personalization.PersonalizationProfile profile;
               // A linear search for the first profile whose shared flag is true. A null flag
               // counts as not shared.
               do {
                  if (!iterator.hasNext()) {
                     o = null;
                     break;
                  }
                  o = iterator.next();
                  profile = (app.personalization.PersonalizationProfile) o;
               } while (!kotlin.jvm.internal.Intrinsics.areEqual(profile.getShared(), java.lang.Boolean.valueOf(true)));

               app.personalization.PersonalizationProfile shared = (app.personalization.PersonalizationProfile)o;
               if (shared != null) {
                  fallback = shared;
                  break findShared;
               }
            }

            // Reached when no profile is shared. For example, two unshared profiles A and B give
            // A, and a null or empty list leaves the fallback null.
            if (profiles != null) {
               fallback = (app.personalization.PersonalizationProfile) kotlin.collections.CollectionsKt.firstOrNull(profiles);
            }
         }

         if (fallback != null) {
            app.profile.create.ProfileViewModel.getProfileRepository(this.viewModel).setRegion(fallback.getProfileId());
            app.profile.create.ProfileViewModel.getClearable(this.viewModel).skipNext();
            android.content.Context context = app.profile.create.ProfileViewModel.getContext(this.viewModel);
            app.base2.BaseApplication.Companion.startActivityInContext(context, com.ralrevex.horizongo.core.activity.splash.SplashProfileActivity.Companion.createIntent(context, true));
         } else {
            // Thrown only when profiles is null or empty, since any non-empty list yields at least
            // its first item.
            throw new java.lang.IllegalStateException("Cannot delete the active profile because we have no shared profile to fall back to");
         }
      } else
      {
         this.onDone.invoke();
      }

      // Runs after either branch unless the exception above was thrown.
      this.viewModel.getLoading().set(false);
   }

   public ProfileDeleteHandler(app.profile.create.ProfileViewModel viewModel, java.lang.String profileId, kotlin.jvm.functions.Function0 onDone)
   {
      super(1);
      this.viewModel = viewModel;
      this.profileId = profileId;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onProfileDeleted((kotlin.Triple) arg);
      return kotlin.Unit.INSTANCE;
   }
}
