/*
 * Supplies the channelId string extra from an EditRecordingGroupActivity's intent, reading the
 * intent afresh on each call; the result is null when the extra is absent.
 */
package app.recordings.edit.args;

import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelIdProvider extends Lambda<String> implements Function0<String> {
    public final EditRecordingGroupActivity activity;
    
    public ChannelIdProvider(final EditRecordingGroupActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public final String invoke() {
        return this.activity.getIntent().getStringExtra("channelId");
    }
}
