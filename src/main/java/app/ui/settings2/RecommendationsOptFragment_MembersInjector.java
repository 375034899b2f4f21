/*
 * Assigns the ChannelRepository into recommendationsUseCase, which loadStatus uses to send the
 * settings.
 */
package app.ui.settings2;

import app.channel.ChannelRepository;

public final class RecommendationsOptFragment_MembersInjector {
	public static void injectRecommendationsUseCase(RecommendationsOptFragment instance, ChannelRepository recommendationsUseCase) {
		instance.recommendationsUseCase = recommendationsUseCase;
	}
}
