/*
 * One blacklist rule naming a manufacturer, device and model. matchesCurrentDevice compares each
 * of them with the running device's Build value while ignoring case, so ABC matches abc. It
 * returns true only when all three agree.
 */
package app.device;

import android.os.Build;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class BlacklistEntry {
	@NotNull
	public final String manufacturer;
	@NotNull
	public final String device;
	@NotNull
	public final String model;

	public final boolean matchesCurrentDevice() {
		return StringsKt.equals(Build.MANUFACTURER, this.manufacturer, true) && StringsKt.equals(Build.DEVICE, this.device, true) && StringsKt.equals(Build.MODEL, this.model, true);
	}

	public BlacklistEntry(@NotNull String manufacturer, @NotNull String device, @NotNull String model) {
		super();
		this.manufacturer = manufacturer;
		this.device = device;
		this.model = model;
	}
}
