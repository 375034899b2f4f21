/*
 * Immutable option row for a date list, pairing a long date value with the id, text and optional
 * icon that the option adapter reads. Equality and hashing cover all four fields, so two options
 * are equal only when date, id, text and icon all match.
 */
package app.epg.dates;

import android.graphics.drawable.Drawable;
import app.ui.options.OptionAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateOption implements OptionAdapter.Option {

	public final long date;
	public final int id;
	public final CharSequence text;
	public final Drawable icon;

	public DateOption(long j, int i, CharSequence charSequence, Drawable drawable) {
		this.date = j;
		this.id = i;
		this.text = charSequence;
		this.icon = drawable;
	}

	// Default-argument constructor: bit 3 of the mask leaves the icon out.
	public DateOption(long j, int i, CharSequence charSequence, Drawable drawable, int mask, DefaultConstructorMarker marker) {
		this(j, i, charSequence, (mask & 8) != 0 ? null : drawable);
	}

	@Override
	public int getId() {
		return this.id;
	}

	public final long getDate() {
		return this.date;
	}

	@Override
	public CharSequence getText() {
		return this.text;
	}

	@Override
	public Drawable getIcon() {
		return this.icon;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof DateOption) {
			DateOption dateOption = (DateOption) obj;
			if (this.date == dateOption.date && getId() == dateOption.getId()
					&& Intrinsics.areEqual(getText(), dateOption.getText())
					&& Intrinsics.areEqual(getIcon(), dateOption.getIcon())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The long date is folded to an int by XOR of its high and low halves, then each field is
		// mixed in with factor 31; for date 0, id 2, no text and no icon the result is (2*31)*31 =
		// 1922.
		int m = (((int) (this.date ^ (this.date >>> 32)) * 31) + getId()) * 31;
		CharSequence text = getText();
		int i = 0;
		int hashCode = (m + (text != null ? text.hashCode() : 0)) * 31;
		Drawable icon = getIcon();
		if (icon != null) {
			i = icon.hashCode();
		}
		return hashCode + i;
	}

	@Override
	public String toString() {
		return "DateOption(date=" + this.date + ", id=" + getId() + ", text=" + getText() + ", icon=" + getIcon() + ")";
	}
}
