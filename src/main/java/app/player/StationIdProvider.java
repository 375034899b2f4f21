/*
 * Zero-argument function object that reads the stationId string extra from the linear player
 * activity's intent.
 */
package app.player;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StationIdProvider extends Lambda<String> implements Function0<String> {
    public final LinearPlayerActivity activity;

    @Override
    public final String invoke() {
        // Returns null when the intent has no stationId extra; the intent is read again on every
        // call.
        return activity.getIntent().getStringExtra("stationId");
    }

    public StationIdProvider(LinearPlayerActivity activity) {
        super(0);
        this.activity = activity;
    }
}
