/*
 * A bound function reference on a SearchViewModel that converts a popular searches response into
 * the view model's list of items by calling toVodItems. getName, getOwner and getSignature serve
 * Kotlin reflection only; invoke does not use them.
 */
package app.search;

import app.channels.list.ChannelFilterItem;
import app.content.PopularSearchesResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.List;

public final class PopularSearchMapper extends FunctionReference implements
		Function1 {

	@Override public final Object invoke(Object response) {
		// The receiver is the view model passed to the constructor, stored there by super(1,
		// viewModel).
		return ((SearchViewModel) receiver).toVodItems((PopularSearchesResponse) response);
	}

	public PopularSearchMapper(SearchViewModel viewModel) {
		super(1, viewModel);
	}

	@Override public final String getName() {
		return "mapLegacyPopularSearchToPosters";
	}

	@Override public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(SearchViewModel.class);
	}

	@Override public final String getSignature() {
		return "mapLegacyPopularSearchToPosters(Lcom/ralrevex/horizongo/core/model/search/PopularSearchesResponse;)Ljava/util/List;";
	}
}
