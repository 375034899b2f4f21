/*
 * A Kotlin function reference that forwards a selected genre and its sibling list to
 * FeedFragment.openGridFromItem on the bound feed fragment.
 */
package app.feed.screens;

import app.model.genre.GenreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public final class GenreSelectedReference extends FunctionReference implements Function2<GenreViewModel, List<GenreViewModel>, Unit> {
    @Override
    public Unit invoke(GenreViewModel genreViewModel, List<GenreViewModel> list) {
        onGenreSelected(genreViewModel, list);
        return Unit.INSTANCE;
    }

    public final void onGenreSelected(GenreViewModel genreViewModel, List<GenreViewModel> list) {
        FeedFragment.openGridFromItem((FeedFragment) this.receiver, genreViewModel, list);
    }

    public GenreSelectedReference(FeedFragment feedFragment) {
        // Passes arity 2 and the bound receiver; onGenreSelected reads the receiver back as a
        // FeedFragment.
        super(2, feedFragment);
    }

    /**
     * getName, getOwner and getSignature together describe the referenced member for Kotlin
     * reflection and reference equality.
     */
    @Override
    public final String getName() {
        return "onGenreSelected";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(FeedFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onGenreSelected(Lcom/ralrevex/horizongo/core/model/viewmodel/genre/GenreViewModel;Ljava/util/List;)V";
    }
}
