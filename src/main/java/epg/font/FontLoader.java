package epg.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;

import b.e.b.a.h_2;

public class FontLoader {
    /**
     * Returns null on pre-API-26 devices when no font resource id is set; callers supply a
     * fallback.
     */
    public static Typeface loadFont(Context context, TypedArray a, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return a.getFont(index);
        }

        int fontIndex = a.getResourceId(index, 0);
        if (fontIndex == 0) {
            return null;
        }

        return h_2.a(context, fontIndex);
    }
}
