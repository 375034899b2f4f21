/*
 * Maps a resolved VOD stream source to the pair the player consumes and grants every permission:
 * all four PlayerPermissions flags are true whatever the stream carries.
 */
package media.playout.resolve;

import app.entitlement.PlayerPermissions;
import app.media.session.StreamSource;
import app.observable.ObservableFuture;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultOptionsMapper extends Lambda<ObservableFuture<Pair<StreamSource, PlayerPermissions>>> implements Function1<StreamSource, ObservableFuture<Pair<StreamSource, PlayerPermissions>>> {
    public static final DefaultOptionsMapper INSTANCE = new DefaultOptionsMapper();

    public DefaultOptionsMapper() {
        super(1);
    }

    @Override
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> invoke(StreamSource streamSource) {
        // Unlike the replay and nDVR paths, no trick-play list or signature check is consulted
        // here.
        return ObservableFuture.Companion.of(new Pair(streamSource, new PlayerPermissions(true, true, true, true)));
    }
}
