/*
 * Bound reference to setFavoriteChannels on the channel view given to the constructor, behaving
 * like FavoriteChannelsReference: invoke casts its argument to a Set of ids and passes it to that
 * view.
 */
package app.epg.dates;

import app.epg.channels.ui.EpgChannelView;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class MyChannelsFavoriteChannelsReference extends FunctionReference implements Function1 {
	public MyChannelsFavoriteChannelsReference(EpgChannelView epgChannelView) {
		super(1, epgChannelView);
	}

	@Override
	public final String getName() {
		return "setFavoriteChannels";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(EpgChannelView.class);
	}

	@Override
	public final String getSignature() {
		// These strings only describe the target for Kotlin reflection; the call itself goes
		// straight to the receiver.
		return "setFavoriteChannels(Ljava/util/Set;)V";
	}

	public final void setFavoriteChannels(Set<String> set) {
		((EpgChannelView) this.receiver).setFavoriteChannels(set);
	}

	@Override
	public Object invoke(Object obj) {
		setFavoriteChannels((Set) obj);
		return Unit.INSTANCE;
	}
}
