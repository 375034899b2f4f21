/*
 * Builds the bitmap drawable for the "planned" overlay. ProgramTimeline wraps an instance in a
 * Lazy, so it runs once, on the first planned match in fillItem; it loads ic_recording_planned
 * with the owner's context and converts it through ViewUtils.
 */
package app.epg.channels.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import app.base2.Drawables;
import app.net.response.ViewUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlannedRecordingIcon
        extends Lambda<BitmapDrawable>
        implements Function0<BitmapDrawable> {

    public final ProgramTimeline owner;

    @Override
    public final BitmapDrawable invoke() {

        Drawable drawable = ContextCompat.getDrawable(ProgramTimeline.getContext(owner), Drawables.ic_recording_planned);
        // A missing resource stops with a NullPointerException instead of returning null.
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return ViewUtils.toBitmapDrawable(drawable, ProgramTimeline.getContext(owner));
    }
    public PlannedRecordingIcon(ProgramTimeline outer) {
        super(0);
        owner = outer;
    }

}
