/*
 * An error callback for profile deletion. It clears loading, logs the error, clears the
 * personalization repository and opens the generic error screen for a result. When the unwrapped
 * error is an ApiException with code "100211", the screen gets the
 * create_profile_error_already_deleted string. Any other error passes a null message.
 */
package app.profile.create;

public final class DeleteErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void showDeleteError(java.lang.Throwable error)
   {
      this.viewModel.getLoading().set(false);
      app.log.LogFacade.error(error);

      app.personalization2.PersonalizationRepository pRepository = app.profile.create.ProfileViewModel.getPersonalizationRepository(this.viewModel);
      // The repository is cleared on every delete failure, before the error code is checked.
      pRepository.clear();

      app.auth.session.ApiException apiException = null;

      // The code check runs on the result of ResponseUtils.unwrapError. The raw error is still
      // what gets logged and handed to the error screen.
      java.lang.Throwable throwable = app.net.response.ResponseUtils.unwrapError(error);
      if(throwable instanceof app.auth.session.ApiException)
      {
         apiException = (app.auth.session.ApiException)throwable;
      }
      java.lang.String message = null;
      if(kotlin.jvm.internal.Intrinsics.areEqual(apiException != null ? apiException.getErrorCode() : null,"100211"))
      {
         message = app.profile.create.ProfileViewModel.getContext(this.viewModel).getString(app.R.string.create_profile_error_already_deleted);
      }

      app.base2.BaseApplication.Companion.startActivityForResultInContext(app.profile.create.ProfileViewModel.getContext(this.viewModel), com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion.createIntent$default(com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion, app.profile.create.ProfileViewModel.getContext(this.viewModel), null, message, error, 2, null), 1863);
   }

   public DeleteErrorHandler(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.showDeleteError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
