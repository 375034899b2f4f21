/*
 * Sets the date selector fragment's calendarProvider field to the given time provider.
 */
package app.epg.dates;

import app.timesync.TimeProvider;

public final class OptionMembersInjector {

	public static void injectChannelList(DateSelectorFragment dateSelectorFragment, TimeProvider timeProvider) {
		dateSelectorFragment.calendarProvider = timeProvider;
	}
}
