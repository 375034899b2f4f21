/*
 * Pairs a numeric string with its int value, parsed once at construction so both forms stay
 * available.
 */
package app.json2;

import org.jetbrains.annotations.NotNull;

public final class NumericText {
    @NotNull
    public final String text;
    public final int number;

    public final int getNumber() {
        return this.number;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public NumericText(@NotNull String text) {
        super();
        this.text = text;
        // Throws NumberFormatException for text like "12a" or "3000000000".
        this.number = Integer.parseInt(this.text);
    }
}
