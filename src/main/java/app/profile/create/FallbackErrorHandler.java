/*
 * An error callback that clears loading, logs the throwable and starts the generic error activity
 * for a result. It passes the throwable with a null message. The body matches GenericErrorHandler,
 * and it uses the same request code as the other error handlers in this package.
 */
package app.profile.create;

public final class FallbackErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void showFallbackError(java.lang.Throwable error)
   {
      // Loading is cleared before the error screen is launched, so the loading state does not
      // remain behind it.
      this.viewModel.getLoading().set(false);

      app.log.LogFacade.error(error);

      app.base2.BaseApplication.Companion.startActivityForResultInContext(app.profile.create.ProfileViewModel.getContext(this.viewModel), com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion.createIntent$default(com.ralrevex.horizongo.core.activity.error.GenericErrorActivity.Companion, app.profile.create.ProfileViewModel.getContext(this.viewModel), null, null, error, 6, null), 1863);
   }

   public FallbackErrorHandler(app.profile.create.ProfileViewModel viewModel)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.showFallbackError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
