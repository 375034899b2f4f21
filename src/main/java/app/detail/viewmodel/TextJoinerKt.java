/*
 * Appends text to a builder and puts the separator first only when the builder already has
 * content. Null or empty text leaves the builder unchanged, and both methods return the same
 * builder.
 */
package app.detail.viewmodel;

public final class TextJoinerKt {
	public static final StringBuilder appendText(final StringBuilder builder, final String text, final String separator) {
		appendWithSeparator(builder, text, separator);
		return builder;
	}

	public static final StringBuilder appendWithSeparator(final StringBuilder builder, final String text, final String separator) {
		if (!(text == null || text.length() == 0)) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(text);
		}
		return builder;
	}
}
