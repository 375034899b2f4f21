/*
 * Loads typefaces from the assets folder under fonts/ and keeps them in one static map keyed by
 * font name, so each file is read once. loadTypeface returns the typeface, while applyTypeface
 * sets it on a TextView through the same map.
 */
package app.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TypefaceCache {
    public static final TypefaceCache INSTANCE = new TypefaceCache();
    public static final Map<String, Typeface> typefaceMap = new LinkedHashMap();

    public final Typeface loadTypeface(Context context, String fontName) {
        Object result;
        try {
            Typeface typeface = (Typeface) typefaceMap.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                typefaceMap.put(fontName, typeface);
            }
            result = typeface;
        } catch (Exception unused) {
            result = null;
        }
        return (Typeface) result;
    }

    public final void applyTypeface(TextView textView, String fontName) {
        try {
            Typeface typeface = (Typeface) typefaceMap.get(fontName);
            if (typeface == null) {
                // On failure the exception is swallowed and the view keeps its current typeface.
                typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName);
                typefaceMap.put(fontName, typeface);
            }
            textView.setTypeface(typeface);
        } catch (Exception unused) {
        }
    }
}
