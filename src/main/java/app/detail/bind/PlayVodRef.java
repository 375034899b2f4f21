/*
 * Bound Kotlin function reference of arity 2 for playVod on a DetailActivity. invoke casts its
 * arguments to String and DetailMediaGroup, forwards them with the captured activity to
 * DetailActivity.forwardMediaGroup, and returns Unit. getName, getOwner and getSignature supply
 * the metadata used by Kotlin reflection.
 */
package app.detail.bind;

import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import app.media.detail.DetailMediaGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PlayVodRef
        extends FunctionReference implements Function2 {
    @Override
    public Object invoke(Object id, Object mediaGroup) {
        // Arguments must arrive in id, media group order; a wrong type in either position throws
        // ClassCastException.
        callPlayVod(((String) id), ((DetailMediaGroup) mediaGroup));
        return Unit.INSTANCE;
    }

    public final void callPlayVod(String id, DetailMediaGroup mediaGroup) {
        DetailActivity.forwardMediaGroup((DetailActivity) receiver, id, mediaGroup);
    }

    // activity::playVod
    public PlayVodRef(DetailActivity detailActivity) {
        super(2, detailActivity);
    }

    @Override
    public final String getName() {
        return "playVod";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DetailActivity.class);
    }

    @Override
    public final String getSignature() {
        return "playVod(Ljava/lang/String;Lcom/ralrevex/horizongo/core/model/mediagroup/DetailMediaGroup;)V";
    }
}
