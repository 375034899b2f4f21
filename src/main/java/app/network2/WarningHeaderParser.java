/*
 * Parses the value of an HTTP Warning header into its numeric code, quoted text and optional
 * quoted date, using one precompiled regex on a shared instance. A value that doesn't match in
 * full gives null rather than an exception.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WarningHeaderParser
{
	public static final WarningHeaderParser INSTANCE = new WarningHeaderParser();

	/**
	 * Group 1 is the leading digits, group 2 the first quoted string, and the optional group 3
	 * wraps a second quoted string captured as group 4. Example: 199 - "Misc" gives 199, "Misc"
	 * and no date.
	 */
	public static final Pattern PATTERN = Pattern.compile("(\\d+)[^\\\"]+\"([^\\\"]+)\"([^\\\"]+\"([^\\\"]+)\")?");

	/**
	 * Parses a "Warning" HTTP header value into its code, text and optional date.
	 *
	 * @return the parsed header, or null when the value does not match
	 */
	public final WarningHeader parse(String warningHeader)
	{
		final Matcher matcher = PATTERN.matcher(warningHeader);
		if (!matcher.matches())
		{
			return null;
		}

		// Group 1 holds only digits, but a code beyond int range makes parseInt throw
		// NumberFormatException.
		final int warnCode = Integer.parseInt(matcher.group(1));
		final String warnText = matcher.group(2);
		final String warnDate;
		// groupCount reports the pattern's four groups, and group(4) is null when the optional
		// date part didn't match.
		if (matcher.groupCount() == 4)
		{
			warnDate = matcher.group(4);
		}
		else
		{
			warnDate = null;
		}

		return new WarningHeader(warnCode, warnText, warnDate);
	}

	public static final class WarningHeader
	{
		public final int code;
		public final String warningText;
		public final String warningDate;

		public WarningHeader(int code, String warningText, String warningDate)
		{
			this.code = code;
			this.warningText = warningText;
			this.warningDate = warningDate;
		}

		public final int getCode()
		{
			return code;
		}

		public final String getWarningText()
		{
			return warningText;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o)
			{
				return true;
			}
			if (!(o instanceof WarningHeader))
			{
				return false;
			}

			WarningHeader that = (WarningHeader) o;

			return code == that.code && Intrinsics.areEqual(warningText, that.warningText) && Intrinsics.areEqual(warningDate, that.warningDate);
		}

		@Override
		public int hashCode()
		{
			int result = code;
			result = 31 * result + (warningText != null ? warningText.hashCode() : 0);
			result = 31 * result + (warningDate != null ? warningDate.hashCode() : 0);
			return result;
		}

		@Override
		public String toString()
		{
			return "WarningHeader(code=" + this.code + ", " + "warningText=" + this.warningText + ", warningDate=" + this.warningDate + ')';
		}
	}
}
