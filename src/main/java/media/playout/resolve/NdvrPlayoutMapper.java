/*
 * Second step of the nDVR chain. It takes the StreamConfig returned by the nDVR playout request
 * and pairs it with permissions built from that config's trick-play list and the package signature
 * check.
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

public final class NdvrPlayoutMapper extends Lambda<ObservableFuture<Pair<StreamSource, PlayerPermissions>>> implements Function1<StreamConfig, ObservableFuture<Pair<StreamSource, PlayerPermissions>>> {
    public final NdvrPlayoutResolver resolver;

    public NdvrPlayoutMapper(NdvrPlayoutResolver ndvrPlayoutResolver) {
        super(1);
        this.resolver = ndvrPlayoutResolver;
    }

    @Override
    public final ObservableFuture<Pair<StreamSource, PlayerPermissions>> invoke(StreamConfig streamConfig) {
        PlayoutRepository repository = this.resolver.repository;
        // The repository is reached through the owning resolver. The verifySignature result
        // becomes the isEntitled flag, and when it is true buildPlayoutOptions grants every
        // permission regardless of the trick-play list.
        return ObservableFuture.Companion.of(new Pair(streamConfig, PlayoutRepository.toOptions(repository, streamConfig, PackageSignatureChecker.instance.verifySignature(PlayoutRepository.getContext(repository)))));
    }
}
