/*
 * Wraps the list of BlacklistEntry items parsed by BlacklistAdapter, each of which can test the
 * running device.
 */
package app.device;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class Blacklist {
	@NotNull
	public final List<BlacklistEntry> entries;

	@NotNull
	public final List<BlacklistEntry> getEntries() {
		return this.entries;
	}

	public Blacklist(@NotNull List<BlacklistEntry> entries) {
		super();
		this.entries = entries;
	}
}
