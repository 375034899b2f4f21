package app.profile.create;

/**
 * Error handler for color loading. It clears the selected color and resets the color value to -1.
 */
public final class ColorErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel r_presenter;
   public final void onColorError(java.lang.Throwable error)
   {
      app.log.LogFacade.error(error);
      this.r_presenter.getColor().set((app.personalization.PersonalizationColor) null);
      this.r_presenter.getColorValue().set(java.lang.Integer.valueOf(-1));
   }

   public ColorErrorHandler(app.profile.create.ProfileViewModel presenter, androidx.lifecycle.LifecycleOwner callback)
   {
      super(1);
      this.r_presenter = presenter;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onColorError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
