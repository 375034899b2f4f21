/*
 * Immutable wrapper around a possibly null CharSequence, which SequenceJsonAdapter fills from
 * ViewUtils.fromHtml and writes back out.
 */
package app.json2;

import org.jetbrains.annotations.Nullable;

public final class TextValue {
    @Nullable
    public final CharSequence value;

    @Nullable
    public final CharSequence getValue() {
        return this.value;
    }

    public TextValue(@Nullable CharSequence value) {
        super();
        this.value = value;
    }
}
