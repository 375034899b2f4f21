/*
 * Null-tolerant comparisons of a NumericText against expected text or an expected number. A null
 * NumericText matches neither.
 */
package app.json2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NumericTextMatchers {
    public static final boolean matchesText(@Nullable NumericText numericText, @NotNull String text) {
        // Compares the original text, so "07" does not match "7", though matchesNumber would match
        // 7.
        return Intrinsics.areEqual(numericText != null ? numericText.getText() : null, text);
    }

    public static final boolean matchesNumber(@Nullable NumericText numericText,  int number) {
        return numericText != null && numericText.getNumber() == number;
    }
}
