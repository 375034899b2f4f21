package app.profile.create;

/**
 * Function0 callback that moves the wizard to CONFIRMATION using the presenter passed in directly.
 */
public final class ConfirmationScreen extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
   public final app.profile.create.ProfileViewModel r_presenter;
   public final void navigateToConfirmation()
   {
      this.r_presenter.navigateTo(app.profile.create.ProfileWizardStep.CONFIRMATION);
   }

   public ConfirmationScreen(app.profile.create.ProfileViewModel presenter)
   {
      super(0);

      this.r_presenter = presenter;
   }

   @Override
   public final Object invoke()
   {
      this.navigateToConfirmation();
      return kotlin.Unit.INSTANCE;
   }
}
