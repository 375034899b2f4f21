package app.profile.create;

/**
 * Function0 callback that moves the wizard to CONFIRMATION using the view model passed in directly.
 */
public final class ConfirmationScreen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void navigateToConfirmation()
   {
      this.viewModel.navigateTo(app.profile.create.ProfileWizardStep.CONFIRMATION);
   }

   public ConfirmationScreen(app.profile.create.ProfileViewModel viewModel)
   {
      super(0);

      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke()
   {
      this.navigateToConfirmation();
      return kotlin.Unit.INSTANCE;
   }
}
