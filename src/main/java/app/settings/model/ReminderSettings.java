/*
 * Wraps an int array of reminder settings. toString prints the array contents, or null for a null
 * array. hashCode uses Arrays.hashCode, so arrays with the same values in the same order hash
 * alike, and null hashes to 0.
 */
package app.settings.model;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderSettings {

	@Override
	public String toString() {
		return "ReminderSettings(settings=" + Arrays.toString(this.settings) + ")";
	}

	@Override
	public int hashCode() {
		int[] settings = this.settings;
		return settings != null ? Arrays.hashCode(settings) : 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this != o) {
			if (o instanceof ReminderSettings) {
				ReminderSettings that = (ReminderSettings) o;
				if (Intrinsics.areEqual(this.settings, that.settings)) return true;
				else return false;
			}
			else return false;
		}
		else return true;
	}

	public final int[] settings;

	public ReminderSettings(final int[] settings) {
		this.settings = settings;
	}
}
