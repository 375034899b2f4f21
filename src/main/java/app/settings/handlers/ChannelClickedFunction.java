/*
 * Bound function reference that passes a clicked channel item to SearchActivity.onChannelClicked
 * on the bound search activity. FunctionReference keeps that activity as receiver. getName,
 * getOwner and getSignature supply the member's name, owning class and JVM descriptor, which
 * Kotlin reflection reports and reference equality compares.
 */
package app.settings.handlers;

import app.channels.list.ChannelIdItem;

import com.ralrevex.horizongo.core.activity.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ChannelClickedFunction extends FunctionReference implements Function1 {
    public final void onChannelClicked(ChannelIdItem poster) {
        SearchActivity.onChannelClicked((SearchActivity) receiver, poster);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument of any other type fails the cast with ClassCastException before the activity
        // is reached.
        onChannelClicked((ChannelIdItem) p1);
        return Unit.INSTANCE;
    }

    public ChannelClickedFunction(SearchActivity activity) {
        super(1, activity);
    }

    @Override
    public final String getName() {
        return "onChannelClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SearchActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onChannelClicked(Lcom/ralrevex/horizongo/core/model/viewmodel/poster/SearchChannelPosterViewModel;)V";
    }
}
