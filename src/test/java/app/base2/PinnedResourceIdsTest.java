package app.base2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

   // The holders keep ids as numbers: each must name, in the resource table, the resource its field is named after.
   @Test
   public void everyHeldNumberNamesItsResource() throws IllegalAccessException {
      Resources resources = RuntimeEnvironment.getApplication().getResources();
      int checked = 0;
      for (Class<?> holder : new Class<?>[] {Drawables.class, ResourceIds.class, PluralIds.class, AppIntegers.class}) {
         for (Field field : holder.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
               assertEquals(holder.getSimpleName(), field.getName(), resources.getResourceEntryName(field.getInt(null)));
               checked++;
            }
         }
      }
      assertEquals(true, checked > 800);
   }
}
