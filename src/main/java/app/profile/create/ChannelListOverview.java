package app.profile.create;

/**
 * Function0 callback that moves the wizard to CHANNEL_LIST_OVERVIEW.
 */
public final class ChannelListOverview extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ProfileViewModel r_presenter;
   public final void navigateToOverview()
   {
      this.r_presenter.navigateTo(app.profile.create.ProfileWizardStep.CHANNEL_LIST_OVERVIEW);
   }

   public ChannelListOverview(app.profile.create.ProfileViewModel presenter)
   {
      super(0);
      this.r_presenter = presenter;
   }

   @Override
   public final Object invoke()
   {
      this.navigateToOverview();
      return kotlin.Unit.INSTANCE;
   }
}
