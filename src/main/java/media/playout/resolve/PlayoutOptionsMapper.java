/*
 * Final step of the replay chain. It pairs the StreamConfig produced by ReplayPlayoutResolver with
 * permissions built from the config's trick-play list and the package signature check.
 */
package media.playout.resolve;

import app.entitlement.PlayerPermissions;
import app.media.session.StreamConfig;
import app.media.session.StreamSource;
import app.observable.ObservableFuture;
import app.signature.PackageSignatureChecker;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayoutOptionsMapper extends Lambda<ObservableFuture<Pair<StreamSource, PlayerPermissions>>> implements Function1<StreamConfig, ObservableFuture<Pair<StreamSource, PlayerPermissions>>> {
    public final PlayoutRepository repository;

    public PlayoutOptionsMapper(PlayoutRepository playoutRepository) {
        super(1);
        this.repository = playoutRepository;
    }

    @Override
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> invoke(StreamConfig streamConfig) {
        PlayoutRepository repository = this.repository;
        // Same computation as NdvrPlayoutMapper, except that the repository is held directly. A
        // true signature result overrides every trick-play restriction in buildPlayoutOptions.
        return ObservableFuture.Companion.of(new Pair(streamConfig, PlayoutRepository.toOptions(repository, streamConfig, PackageSignatureChecker.instance.verifySignature(PlayoutRepository.getContext(repository)))));
    }
}
