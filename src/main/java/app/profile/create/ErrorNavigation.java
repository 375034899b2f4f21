/*
 * An error callback for the profile fetch started by ChannelListRouter. It logs the error, then
 * calls navigateOnDone with the router's view model and lifecycle owner. The step it hands over is
 * a ConfirmationNavigation, which reaches the view model back through this object's flow field and
 * moves the wizard to CONFIRMATION.
 */
package app.profile.create;

public final class ErrorNavigation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ChannelListRouter flow;
   public final void onError(java.lang.Throwable error)
   {
      app.log.LogFacade.error(error);
      app.profile.create.ChannelListRouter flow = this.flow;
      app.profile.create.ProfileViewModel.navigateOnDone(flow.viewModel, flow.lifecycleOwner, new app.profile.create.ConfirmationNavigation(this));
   }

   public ErrorNavigation(app.profile.create.ChannelListRouter flow)
   {
      super(1);
      this.flow = flow;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onError((java.lang.Throwable) arg);
      return kotlin.Unit.INSTANCE;
   }
}
