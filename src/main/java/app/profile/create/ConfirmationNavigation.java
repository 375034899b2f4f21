package app.profile.create;

/**
 * Navigates to CONFIRMATION through the view model held by the ChannelListRouter that created the
 * parent ErrorNavigation, so it always targets the same wizard as that router.
 */
public final class ConfirmationNavigation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ErrorNavigation parentStep;
   public final void navigateToConfirmation()
   {
      this.parentStep.flow.viewModel.navigateTo(app.profile.create.ProfileWizardStep.CONFIRMATION);
   }

   public ConfirmationNavigation(app.profile.create.ErrorNavigation parentStep)
   {
      super(0);
      this.parentStep = parentStep;
   }

   /**
    * Function0 entry point; the return value is always Unit.
    */
   @Override
   public final Object invoke()
   {
      this.navigateToConfirmation();
      return kotlin.Unit.INSTANCE;
   }
}
