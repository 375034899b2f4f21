/*
 * An error callback for colour loading. It logs the throwable, then resets the view model's colour
 * to null and its colour value to -1.
 */
package app.profile.create;

public final class ColorErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final app.profile.create.ProfileViewModel viewModel;
   public final void onColorError(java.lang.Throwable error)
   {
      app.log.LogFacade.error(error);
      this.viewModel.getColor().set((app.personalization.PersonalizationColor) null);
      // -1 is the same value ProfileColorHandler stores when a colour code fails to parse.
      this.viewModel.getColorValue().set(java.lang.Integer.valueOf(-1));
   }

   public ColorErrorHandler(app.profile.create.ProfileViewModel viewModel, androidx.lifecycle.LifecycleOwner callback)
   {
      super(1);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.onColorError((java.lang.Throwable)arg);
      return kotlin.Unit.INSTANCE;
   }
}
