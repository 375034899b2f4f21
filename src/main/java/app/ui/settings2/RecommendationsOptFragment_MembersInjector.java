package app.ui.settings2;

import app.data.recommendation.RecommendationsRepository;

public final class RecommendationsOptFragment_MembersInjector {
	/**
	 * Must run before loadStatus, which uses this field without a null check.
	 */
	public static void injectRecommendationsUseCase(RecommendationsOptFragment instance, RecommendationsRepository recommendationsUseCase) {
		instance.recommendationsUseCase = recommendationsUseCase;
	}
}
