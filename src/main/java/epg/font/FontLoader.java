/*
 * Reads a font attribute from a TypedArray: on API 26 and above through TypedArray.getFont; on
 * earlier versions by resolving the resource id with ResourcesCompat, returning null when no id is
 * set.
 */
package epg.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

public class FontLoader {
    public static Typeface loadFont(Context context, TypedArray a, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return a.getFont(index);
        }

        int fontIndex = a.getResourceId(index, 0);
        if (fontIndex == 0) {
            return null;
        }

        return ResourcesCompat.getFont(context, fontIndex);
    }
}
