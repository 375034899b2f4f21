/*
 * Clears loading, logs the throwable and opens the generic error activity for a result with no
 * message, only the error. DeleteErrorHandler and ProfileErrorHandler launch the same activity
 * with the same request code but can add a message.
 */
package app.profile.create;

public final class GenericErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void showGenericError(java.lang.Throwable error)
   {
      // Clearing loading first means the spinner state is reset even though the activity start
      // follows.
      this.viewModel.getLoading().set(false);
      app.log.LogFacade.error(error);
      app.base2.BaseApplication.Companion.startActivityForResultInContext(app.profile.create.ProfileViewModel.getContext(this.viewModel), com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion.createIntent$default(com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion, app.profile.create.ProfileViewModel.getContext(this.viewModel), null, null, error, 6, null), 1863);
   }

   public GenericErrorHandler(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.showGenericError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
