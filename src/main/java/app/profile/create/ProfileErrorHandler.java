/*
 * An error callback for profile creation. It clears loading, maps known API error codes to a user
 * message and opens the generic error screen for a result. The error is unwrapped, and the code is
 * read only when the result is an ApiException. Code "100412" selects the
 * create_profile_error_color_already_used string and "100413" the
 * create_profile_error_max_profile_count_reached string. Other codes keep a null message.
 */
package app.profile.create;

final public class ProfileErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void showProfileError(java.lang.Throwable error)
   {
      java.lang.String message = null;
      java.lang.String errorCode = null;

      this.viewModel.getLoading().set(false);

      java.lang.Throwable throwable = app.net.response.ResponseUtils.unwrapError(error);
      app.auth.session.ApiException apiException = null;
      if(throwable instanceof app.auth.session.ApiException)
      {
         apiException = (app.auth.session.ApiException)throwable;
      }
      if(apiException != null)
      {
         errorCode = apiException.getErrorCode();
      }
      if(errorCode != null)
      {
         // A switch on a String compares with equals. Errors that are not ApiExceptions leave
         // errorCode null and skip the switch.
         switch(errorCode)
         {
            case "100412":
               message = app.profile.create.ProfileViewModel.getContext(this.viewModel).getString(app.R.string.create_profile_error_color_already_used);
               break;
            case "100413":
               message = app.profile.create.ProfileViewModel.getContext(this.viewModel).getString(app.R.string.create_profile_error_max_profile_count_reached);
               break;
            default:
               break;
         }
      }
      // 알려진 오류 코드가 아닌 경우에만 기록
      if(message == null)
      {
         // Only errors without a mapped message are logged. For example, "100412" shows its text
         // and is not logged, while any other failure is logged and shown with a null message.
         app.log.LogFacade.error(error);
      }
      // The original error, not the unwrapped one, is handed to the error screen.
      app.base2.BaseApplication.Companion.startActivityForResultInContext(app.profile.create.ProfileViewModel.getContext(this.viewModel), com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion.createIntent$default(com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion, app.profile.create.ProfileViewModel.getContext(this.viewModel), null, message, error, 2, null), 1863);
   }

   public ProfileErrorHandler(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.showProfileError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
