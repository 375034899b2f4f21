/*
 * First step of the nDVR chain, run on the loaded settings. For OESP version 3 it requests the
 * channel's nDVR playout through the repository's createRequest, typed as StreamConfig, and hands
 * the result to NdvrPlayoutMapper. Any other version gets a failed future without a request.
 */
package media.playout.resolve;

import app.entitlement.PlayerPermissions;
import app.media.session.StreamConfig;
import app.media.session.StreamSource;
import app.observable.ObservableFuture;
import app.settings.model.Settings;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NdvrPlayoutResolver extends Lambda<ObservableFuture<Pair<StreamSource, PlayerPermissions>>> implements Function1<Settings, ObservableFuture<Pair<StreamSource, PlayerPermissions>>> {
    public final PlayoutRepository repository;
    public final String channelId;

    public NdvrPlayoutResolver(PlayoutRepository playoutRepository, String channelId) {
        super(1);
        this.repository = playoutRepository;
        this.channelId = channelId;
    }

    @Override
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> invoke(Settings settings) {
        // The version is compared exactly, so any other value, higher ones included, takes the
        // IllegalStateException branch.
        if (settings.getOespVersion() == 3) {
            // The mapper receives this resolver so it can reach the repository.
            return this.repository.<StreamConfig, StreamConfig>createRequest(StreamConfig.class, PlayoutRepository.getPlayoutService(this.repository).getNDVRPlayout(this.channelId), null, null).flatMap(new NdvrPlayoutMapper(this));
        }
        return ObservableFuture.Companion.failed(new IllegalStateException("nDVR only available on OBO"));
    }
}
