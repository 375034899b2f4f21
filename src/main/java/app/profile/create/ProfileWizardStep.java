/*
 * Steps of the profile wizard, passed to navigateTo to switch screens.
 */
package app.profile.create;

public enum ProfileWizardStep {
	CHOOSE_COLOR,
	CHOOSE_NAME,
	CHOOSE_GENRES,
	CONFIRMATION,
	CHANNEL_LIST_OVERVIEW,
	CHOOSE_CHANNELS,
	CHOOSE_CHANNEL_ORDER,
	CLEAR_CHANNEL_LIST,
	EDIT_PROFILE,
	DELETE_PROFILE
}
