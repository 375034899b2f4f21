/*
 * Supplies channel logo drawables for the guide, keyed by channel id. getLogo returns a loaded
 * bitmap when one exists. Otherwise it starts one Picasso load per channel at a time and,
 * meanwhile, returns a text drawable of the station or channel title, ellipsized to fit. Three
 * maps share the state: loadCallbacks marks loads in flight, drawableCache holds text placeholders
 * and loadedDrawables holds finished logos. ChannelImageCallback updates these maps through the
 * static accessors when a load ends. setChannels must be called first, since an unknown id yields
 * null.
 */
package app.epg.channels.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import app.R;
import app.epg.render.LogoProvider;
import app.guide.model.Channel;
import app.guide.model.Image;
import app.guide.model.Station;
import app.guide.model.StationSchedule;
import app.image.ImageUrl;
import app.image.ImageUrlsKt;
import app.ui.font.TypefaceCache;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChannelLogoDrawer implements LogoProvider {
    static {
        new Companion(null);
    }

    public final Context context;
    public final Picasso imageLoader;
    /**
     * Starts empty, so getLogo returns null for every id until setChannels supplies a map.
     */
    public Map<String, Channel> channelsById;
    public Function0<Unit> onDrawableReady;
    /**
     * Holding the target here keeps it strongly referenced while Picasso, which holds targets
     * weakly, loads it; the entry also marks the load as in flight.
     */
    public final Map<String, Target> loadCallbacks;
    public final Map<String, Drawable> drawableCache;
    public final Map<String, Drawable> loadedDrawables;
    public final int logoPaddingHorizontal;
    public final int logoPaddingVertical;
    public final int textPaddingHorizontal;
    public final TextPaint textPaint;
    public final float ellipsisWidth;

    public ChannelLogoDrawer(Context context, Picasso imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        // Each padding is twice the dimension, covering both sides; for example, a 6 px horizontal
        // pad leaves a 100 px cell 88 px for the logo.
        this.logoPaddingHorizontal = this.context.getResources().getDimensionPixelSize(R.dimen.epg_channel_pad_horizontal) * 2;
        this.logoPaddingVertical = this.context.getResources().getDimensionPixelSize(R.dimen.epg_channel_pad_vertical) * 2;
        this.textPaddingHorizontal = this.context.getResources().getDimensionPixelSize(R.dimen.epg_channel_pad_horizontal_text) * 2;
        this.loadCallbacks = new LinkedHashMap();
        this.drawableCache = new LinkedHashMap();
        this.loadedDrawables = new LinkedHashMap();
        this.textPaint = new TextPaint();
        this.channelsById = MapsKt.emptyMap();
        TypefaceCache typefaceCache = TypefaceCache.INSTANCE;
        Context context2 = this.context;
        this.textPaint.setTypeface(typefaceCache.loadTypeface(context2, context2.getString(R.string.font_light)));
        this.textPaint.setColor(ContextCompat.getColor(this.context, R.color.moonlight));
        this.textPaint.setTextSize(this.context.getResources().getDimension(R.dimen.epg_channel_text_size));
        // Measured once so that the ellipsis branch of createLogoDrawable can reserve its width.
        this.ellipsisWidth = this.textPaint.measureText("…");
    }

    public static final Map getLoadedDrawables(ChannelLogoDrawer drawer) {
        return drawer.loadedDrawables;
    }

    public static final Context getContext(ChannelLogoDrawer drawer) {
        return drawer.context;
    }

    public static final Map getLoadCallbacks(ChannelLogoDrawer drawer) {
        return drawer.loadCallbacks;
    }

    public static final Map getDrawableCache(ChannelLogoDrawer drawer) {
        return drawer.drawableCache;
    }

    public final void setChannels(Map<String, Channel> map) {
        this.channelsById = map;
    }

    public final Function0<Unit> getOnDrawableReady() {
        return this.onDrawableReady;
    }

    public final void setOnDrawableReady(Function0<Unit> onDrawableReady) {
        this.onDrawableReady = onDrawableReady;
    }

    @Override
    public Drawable getLogo(String channelId, int width, int height) {
        Channel channel = this.channelsById.get(channelId);
        if (channel == null) {
            return null;
        }
        // A finished logo wins over every other case, so after a successful load the placeholder
        // path is no longer taken while the channel stays in channelsById.
        if (loadedDrawables.get(channelId) != null) {
            return loadedDrawables.get(channelId);
        }
        int logoWidth = width - logoPaddingHorizontal;
        int logoHeight = height - logoPaddingVertical;
        // A load is already running, so the cached placeholder is reused, or one is built, without
        // starting a second request.
        if (loadCallbacks.containsKey(channelId)) {
            Drawable drawable = drawableCache.get(channelId);
            if (drawable != null) {
                return drawable;
            }
            // The placeholder gets the full cell width but the padded logo height.
            Drawable placeholder = createLogoDrawable(channel, width, logoHeight);
            drawableCache.put(channelId, placeholder);
            return placeholder;
        }
        ChannelImageCallback channelImageCallback = new ChannelImageCallback(this, channelId);
        List<StationSchedule> stationSchedules = channel.getStationSchedules();
        Station station = null;
        // Only the first station schedule is consulted; a missing or empty list means no station
        // and therefore a text-only drawable.
        StationSchedule stationSchedule = stationSchedules != null ? (StationSchedule) CollectionsKt.getOrNull(stationSchedules, 0) : null;
        if (stationSchedule != null) {
            station = stationSchedule.getStation();
        }
        if (station != null) {
            List<Image> images = station.getImages();
            ImageUrl logo = images != null ? ImageUrlsKt.findImageFromMedia(images, Image.Companion.getLogoKeys()) : null;
            if (logo != null) {
                // The callback is registered before the request starts, so its entry already
                // exists whenever Picasso reports the result.
                loadCallbacks.put(channelId, channelImageCallback);
                // Requesting the URL at the padded size and resizing with centerInside fits the
                // whole logo inside the logo area without cropping.
                RequestCreator load = imageLoader.load(logo.buildUrl(logoWidth, logoHeight));
                load.resize(logoWidth, logoHeight);
                load.centerInside();
                load.into(channelImageCallback);
                Drawable placeholder = createLogoDrawable(channel, width, logoHeight);
                drawableCache.put(channelId, placeholder);
                return placeholder;
            }
        }
        // With no logo URL, nothing is marked in flight, so each call repeats the lookup and
        // builds a new placeholder.
        Drawable placeholder = createLogoDrawable(channel, width, logoHeight);
        drawableCache.put(channelId, placeholder);
        return placeholder;
    }

    /**
     * Renders the title text into a bitmap that is exactly as wide as the text, up to width minus
     * textPaddingHorizontal, and height pixels high. width must exceed that padding; otherwise the
     * bitmap width is zero or less and Bitmap.createBitmap throws.
     */
    public final Drawable createLogoDrawable(Channel channel, int width, int height) {
        List<StationSchedule> stationSchedules = channel.getStationSchedules();
        StationSchedule stationSchedule = stationSchedules != null ? (StationSchedule) CollectionsKt.getOrNull(stationSchedules, 0) : null;
        String title = null;
        Station station = stationSchedule != null ? stationSchedule.getStation() : null;
        if (station != null) {
            title = station.getTitle();
        }
        // The first station's title is preferred; the channel title is the fallback.
        if (title == null) {
            title = channel.getTitle();
        }
        float[] charWidths = new float[title.length()];
        this.textPaint.getTextWidths(title, charWidths);
        float textWidth = 0.0f;
        for (float charWidth : charWidths) {
            textWidth += charWidth;
        }
        int max = width - this.textPaddingHorizontal;
        // Text width is rounded to the nearest pixel, kept at least 1, and capped. For example,
        // 93.6 becomes 94.
        int min = Math.min(max, Math.max(1, (int) (textWidth + 0.5f)));
        Bitmap bitmap = Bitmap.createBitmap(min, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Text narrower than the cap is drawn whole at x 0 and centred vertically: with height 40,
        // ascent -12 and descent 4, the baseline is 20 + 4 = 24.
        if (min < max) {
            Paint paint = this.textPaint;
            canvas.drawText(title, 0.0f, (((float) bitmap.getHeight()) / 2.0f) - ((paint.descent() + paint.ascent()) / 2.0f), this.textPaint);
        } else if (title.length() > 0) {
            float ellipsizedWidth = textWidth + this.ellipsisWidth;
            int length = title.length() - 1;
            // Drop trailing characters until the text plus the ellipsis fits.
            while (true) {
                // With five 10 px characters, an 8 px ellipsis and a 40 px bitmap, the loop
                // subtracts the last two widths (58, 48, 38), keeps three characters (30 px) and
                // places the ellipsis at x 30.
                if (!(length >= 0 && ellipsizedWidth > ((float) min))) {
                    break;
                }
                int i5 = length - 1;
                ellipsizedWidth -= charWidths[length];
                length = i5;
            }
            int keptChars = length + 1;
            float baseline = (((float) bitmap.getHeight()) / 2.0f) - ((this.textPaint.descent() + this.textPaint.ascent()) / 2.0f);
            canvas.drawText(title, 0, keptChars, 0.0f, baseline, this.textPaint);
            // ellipsizedWidth minus the ellipsis width equals the kept characters' width, so the
            // ellipsis lands right after them.
            canvas.drawText("…", ellipsizedWidth - this.ellipsisWidth, baseline, this.textPaint);
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), bitmap);
        bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmapDrawable;
    }

    private static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
