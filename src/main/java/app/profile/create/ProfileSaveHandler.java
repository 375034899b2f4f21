package app.profile.create;

/**
 * Success handler for a profile save. The second value of the pair is ignored.
 */
public final class ProfileSaveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel r_presenter;
   public final java.util.List r_profiles;
   public final kotlin.jvm.functions.Function0 r_onDone;
   public final void onProfileSaved(kotlin.Pair pair)
   {
      app.personalization.PersonalizationProfileIdResponse response = (app.personalization.PersonalizationProfileIdResponse)pair.getFirst();

      // The new profile id is stored before tracking and before onDone, so later steps see it.
      app.profile.create.ProfileViewModel.setSelectedProfileId(this.r_presenter, response.getProfileId());

      // 목록이 비어 있지 않은 경우에만 액션 전송
      if(this.r_profiles != null && !this.r_profiles.isEmpty())
      {
         app.profile.create.ProfileViewModel.getLearnActions(this.r_presenter).submit(new app.cache.action.ActionRequest(java.lang.Integer.valueOf(2), 15, null, null, null, app.profile.create.ProfileViewModel.getContext(this.r_presenter).getResources().getInteger(app.base2.AppIntegers.client_type), response.getProfileId(), java.lang.Boolean.valueOf(false), this.r_profiles, 0L, 540, null));
      }
      // Loading is cleared before onDone, so the next step starts with the spinner off.
      this.r_presenter.getLoading().set(false);
      this.r_onDone.invoke();
   }

   public ProfileSaveHandler(app.profile.create.ProfileViewModel presenter, java.util.List profiles, kotlin.jvm.functions.Function0 onDone)
   {
      super(1);
      this.r_presenter = presenter;
      this.r_profiles = profiles;
      this.r_onDone = onDone;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onProfileSaved((kotlin.Pair) arg);
      return kotlin.Unit.INSTANCE;
   }
}
