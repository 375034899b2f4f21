/*
 * Draws EPG event cells on top of DefaultEventRenderer, adding an underline bar to focused cells
 * and dimming badge icons on unfocused ones. The constructor reads the line height, light typeface
 * and interaction colour from resources; drawOverflow paints the bar and then delegates, and
 * drawIcons lays the badges out along the row.
 */
package app.epg.channels.ui;

import app.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.core.content.ContextCompat;
import app.epg.model.EventCell;
import app.epg.render.event.DefaultEventRenderer;
import app.ui.font.TypefaceCache;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FocusLineView extends DefaultEventRenderer {

    public final float lineHeight;
    public final Paint linePaint = new Paint();
    public final RectF rect = new RectF();

    static {
        new Companion(null);
    }


    public FocusLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.lineHeight = context.getResources().getDimension(R.dimen.epg_focus_line_height);

        Typeface tf = TypefaceCache.INSTANCE.loadTypeface(context, context.getString(R.string.font_light));


        // A missing font stops construction with a NullPointerException.
        if (tf == null) {
            Intrinsics.throwNpe();
            throw null;
        }


        setTypeface(tf);

        // ORs in antialiasing and subpixel text, keeping any flags the base class already set.
        textPaint.setFlags(textPaint.getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);


        this.linePaint.setColor(ContextCompat.getColor(context, R.color.interaction));
        this.linePaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void drawOverflow(Canvas canvas, EventCell cell, float top, boolean focus) {


        if (focus) {
            // The bar's bottom edge sits on the bottom margin: top 100, rowHeight 60, marginBottom
            // 4 and lineHeight 3 give a rect from 153 to 156.
            float y1 = top + rowHeight - marginBottom;

            rect.set(cell.left, y1 - lineHeight, cell.right, y1);

            canvas.drawRect(rect, linePaint);
        }

        // The base overflow is drawn after the bar, so it paints over it.
        super.drawOverflow(canvas, cell, top, focus);

    }


    @Override
    public void drawIcons(Canvas canvas, EventCell cell, float left, float top, boolean focus) {
        int x = 0;
        int count = cell.badgeOffsets.length;

        // Stops at the end of the array or at the first negative offset; badges must be at least
        // as long as badgeOffsets.
        while (x < count && !(cell.badgeOffsets[x] < 0.0F)) {

            Drawable icon = cell.badges[x];

            int l = (int) (cell.badgeOffsets[x] + left);
            int r = l + icon.getIntrinsicWidth();

            // Centres vertically: top 100, rowHeight 60 and a 24 px icon give t 118 and b 142,
            // truncated to int.
            int t = (int) (top + (rowHeight - (float) icon.getIntrinsicHeight()) / 2.0F);
            int b = t + icon.getIntrinsicHeight();

            icon.setBounds(l, t, r, b);
            // Unfocused cells use 102 of 255, about 40% opacity; the alpha is set on each draw
            // because the drawable keeps the last value.
            icon.setAlpha(focus ? 255 : 102);
            icon.invalidateSelf();
            icon.draw(canvas);


            ++x;

        }

    }


    private static final class Companion {


        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
