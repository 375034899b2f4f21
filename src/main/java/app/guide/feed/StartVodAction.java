/*
 * Turns a recording into a VOD player intent and hands that intent to a callback supplied by the
 * caller. The action does not start the activity itself, so the caller decides how to launch it.
 */
package app.guide.feed;

import android.content.Context;
import android.content.Intent;

import app.model.recording.Recording;
import com.ralrevex.horizongo.core.activity.player.VodActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartVodAction extends Lambda implements Function1 {
    public final Context context;
    public final Function1<Intent, Unit> onLaunch;

    public StartVodAction(Context context, Function1 oneArgFunction) {
        super(1);
        this.context = context;
        this.onLaunch = oneArgFunction;
    }

    public final void launch(Recording recording) {
        // The intent is built with the context captured at construction; -1L is passed as the
        // third argument as it stands.
        Intent intentCreateRecordingIntent = VodActivity.Companion.createRecordingIntent(this.context, recording, -1L);
        // The callback receives the intent only after it is fully built. Its return value is
        // ignored.
        this.onLaunch.invoke(intentCreateRecordingIntent);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        launch((Recording) obj);
        return Unit.INSTANCE;
    }
}
