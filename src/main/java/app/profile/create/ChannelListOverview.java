/*
 * A Function0 callback that moves the held view model's profile wizard to the
 * CHANNEL_LIST_OVERVIEW step when it is invoked. The super(0) call marks it as taking no
 * arguments.
 */
package app.profile.create;

public final class ChannelListOverview extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void navigateToOverview()
   {
      this.viewModel.navigateTo(app.profile.create.ProfileWizardStep.CHANNEL_LIST_OVERVIEW);
   }

   public ChannelListOverview(app.profile.create.ProfileViewModel viewModel)
   {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke()
   {
      this.navigateToOverview();
      return kotlin.Unit.INSTANCE;
   }
}
