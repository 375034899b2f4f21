/*
 * Pairs a path regex with the label that ApiCallCounter records in place of the path. A null
 * replacement makes ApiCallCounter keep the raw path, and the regex must match the whole reduced
 * path.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class UrlRemapping
{
	public final Regex regex;
	public final String replacement;

	public UrlRemapping(Regex regex, String replacement)
	{
		this.regex = regex;
		this.replacement = replacement;
	}

	public final Regex getRegex()
	{
		return regex;
	}

	public final String getReplacement()
	{
		return replacement;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof UrlRemapping))
			return false;

		UrlRemapping remapping = (UrlRemapping) o;

		// Both fields take part in equality, each compared null-safely, and hashCode combines them
		// the same way.
		return Intrinsics.areEqual(regex, remapping.regex) && Intrinsics.areEqual(replacement, remapping.replacement);
	}

	@Override
	public int hashCode()
	{
		int result = regex != null ? regex.hashCode() : 0;
		result = 31 * result + (replacement != null ? replacement.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "Remapping(regex=" + regex + ", replacement=" + replacement + ")";
	}
}
