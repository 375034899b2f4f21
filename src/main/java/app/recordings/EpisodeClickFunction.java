/*
 * Wraps RecordingGroupActivity.openRecording as a Kotlin one-argument function. invoke casts its
 * argument to NetworkRecordingItem and forwards it to openRecording with the bound activity.
 * getName, getOwner and getSignature supply the reflection details that Kotlin reads from a
 * function reference.
 */
package app.recordings;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;
import app.channels.list.NetworkRecordingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Bound function reference to openRecording on the RecordingGroupActivity given to the
 * constructor.
 */
public final class EpisodeClickFunction extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object episode) {
        // An argument that is not a NetworkRecordingItem fails here with ClassCastException.
        this.onEpisodeClick((NetworkRecordingItem) episode);
        return Unit.INSTANCE;
    }

    public final void onEpisodeClick(NetworkRecordingItem episode) {
        // receiver is the activity that the constructor passed to super.
        RecordingGroupActivity.openRecording((RecordingGroupActivity) this.receiver, episode);
    }

    @Override
    public final String getName() {
        return "openRecording";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RecordingGroupActivity.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of openRecording: one NetworkRecordingItem parameter and a void return.
        return "openRecording(Lapp/channels/list/NetworkRecordingItem;)V";
    }

    public EpisodeClickFunction(RecordingGroupActivity activity) {
        super(1, activity);
    }
}
