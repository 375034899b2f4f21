/*
 * Callable reference to SeriesPresenter.createSeasonItems, bound to one presenter. It takes a list
 * of integers and a list of media items and returns season items. getName, getOwner and
 * getSignature describe the target for Kotlin reflection, and invoke forwards to the static helper
 * with the bound receiver.
 */
package app.vod.player;

import app.image.MediaItem;
import app.ui.recycler.content.SeasonItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public final class CreateSeasonItemsRef extends FunctionReference implements Function2 {
    public CreateSeasonItemsRef(SeriesPresenter seriesPresenter) {
        // The arity of 2 matches the two list parameters. The presenter becomes the receiver that
        // invoke casts back.
        super(2, seriesPresenter);
    }

    @Override
    public final String getName() {
        return "createSeasonItems";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SeriesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "createSeasonItems(Ljava/util/List;Ljava/util/List;)Ljava/util/List;";
    }

    public final List<SeasonItem> invoke(List<Integer> list, List<? extends MediaItem> mediaItems) {
        return SeriesPresenter.createSeasonItems((SeriesPresenter) this.receiver, list, mediaItems);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Untyped Function2 entry point. Both arguments are cast to List without any check on
        // their elements.
        return invoke((List) o, (List) o1);
    }
}
