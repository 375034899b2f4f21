/*
 * Function reference that exposes the presenter's createSeasonItems as a two-argument function.
 * The reflection overrides report its owner class, name and JVM signature. invoke forwards both
 * lists to the static accessor, with the bound presenter as receiver.
 */
package app.guide.feed;

import app.drm.status.Listing;
import app.ui.recycler.content.SeasonItem;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SeasonItemsReference extends FunctionReference implements Function2 {
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(EpisodeListPresenter.class);
    }

    @Override
    public final String getName() {
        return "createSeasonItems";
    }

    @Override
    public final String getSignature() {
        return "createSeasonItems(Ljava/util/List;Ljava/util/List;)Ljava/util/List;";
    }

    public SeasonItemsReference(EpisodeListPresenter episodeListPresenter) {
        // Arity 2. The presenter is stored as the bound receiver and read back in invoke.
        super(2, episodeListPresenter);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // Only the List type is checked at run time. Element types are erased, so lists holding
        // the wrong elements pass this cast.
        return invoke((List<Integer>) obj, (List<Listing>) obj2);
    }

    public final List<SeasonItem> invoke(List<Integer> p1, List<Listing> p2) {
        return EpisodeListPresenter.createSeasonItems((EpisodeListPresenter) this.receiver, p1, p2);
    }
}
