package app.profile.create;

import java.util.Iterator;

/**
 * Chooses the color whose name equals defaultColor and publishes both the color object and its
 * parsed value.
 */
public final class ProfileColorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
   public final java.lang.String defaultColor;
   public final app.profile.create.ProfileViewModel viewModel;
   public final void applyColor(java.util.List list)
   {
      app.personalization.PersonalizationColor color = null;

      Iterator iterator = list.iterator();
      Object o;
      // Linear search; the first match wins. If nothing matches, o is null and the selected color
      // is set to null.
      do {
         if (!iterator.hasNext()) {
            o = null;
            break;
         }
         o = iterator.next();
         app.personalization.PersonalizationColor personalizationColor = (app.personalization.PersonalizationColor) o;
         if (kotlin.jvm.internal.Intrinsics.areEqual(personalizationColor.getName(), defaultColor))
            break;
      } while (true);

      color = (app.personalization.PersonalizationColor)o;

      this.viewModel.getColor().set(color);
      androidx.databinding.ObservableField<java.lang.Integer> colorIndex = this.viewModel.getColorValue();

      int parsedColor;
      try {
         // With no match or no code, defaultColor itself is parsed as the color string, so it
         // serves as both a name and a color code.
         java.lang.String string = color != null ? color.getCode() : null;
         if(string == null)
         {
            string = this.defaultColor;
         }
         parsedColor = android.graphics.Color.parseColor(string);
      } catch(java.lang.IllegalArgumentException illegalArgumentException)
      {
         app.log.LogFacade.error((java.lang.Throwable)illegalArgumentException);
         // The same -1 that ColorErrorHandler writes, so an unparsable code and a failed load end
         // in the same state.
         parsedColor = -1;
      }
      colorIndex.set(java.lang.Integer.valueOf(parsedColor));
   }

   public ProfileColorHandler(java.lang.String defaultColor, app.profile.create.ProfileViewModel viewModel, androidx.lifecycle.LifecycleOwner callback)
   {
      super(1);
      this.defaultColor = defaultColor;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg)
   {
      this.applyColor((java.util.List) arg);
      return kotlin.Unit.INSTANCE;
   }
}
