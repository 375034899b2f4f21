/*
 * A success callback after saving a profile. It records the returned profile id as the selected
 * one and, when the held profiles list is non-empty, submits a learn action carrying it. It then
 * clears loading and runs onDone.
 */
package app.profile.create;

public final class ProfileSaveHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final java.util.List profiles;
   public final kotlin.jvm.functions.Function0 onDone;
   public final void onProfileSaved(kotlin.Pair pair)
   {
      app.personalization.PersonalizationProfileIdResponse response = (app.personalization.PersonalizationProfileIdResponse)pair.getFirst();

      // The selected id is set before the action is submitted and before onDone runs.
      app.profile.create.ProfileViewModel.setSelectedProfileId(this.viewModel, response.getProfileId());

      // 목록이 비어 있지 않은 경우에만 액션 전송
      if(this.profiles != null && !this.profiles.isEmpty())
      {
         // The action request carries the new profile id, the client type integer read from
         // resources and the profiles list.
         app.profile.create.ProfileViewModel.getLearnActions(this.viewModel).submit(new app.cache.action.ActionRequest(java.lang.Integer.valueOf(2), 15, null, null, null, app.profile.create.ProfileViewModel.getContext(this.viewModel).getResources().getInteger(app.base2.AppIntegers.client_type), response.getProfileId(), java.lang.Boolean.valueOf(false), this.profiles, 0L, 540, null));
      }
      this.viewModel.getLoading().set(false);
      // onDone runs after loading is cleared, whether or not an action was submitted.
      this.onDone.invoke();
   }

   public ProfileSaveHandler(app.profile.create.ProfileViewModel viewModel, java.util.List profiles, kotlin.jvm.functions.Function0 onDone)
   {
      super(1);
      this.viewModel = viewModel;
      this.profiles = profiles;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onProfileSaved((kotlin.Pair) arg);
      return kotlin.Unit.INSTANCE;
   }
}
