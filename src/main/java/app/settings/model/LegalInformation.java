/*
 * Immutable value object wrapping a single, possibly null, text string, with equality, hashing and
 * toString all derived from that one field.
 */
package app.settings.model;

import kotlin.jvm.internal.Intrinsics;

public final class LegalInformation {
    public final String getText() {
        return this.text;
    }

    public LegalInformation( String text) {
        this.text = text;
    }

    @Override
    public int hashCode() {
        String value = this.text;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LegalInformation(text=" + this.text + ")";
    }

    @Override
    public boolean equals(Object other) {
        // Identical references match at once; otherwise the other object must be a
        // LegalInformation with equal text, and two null texts also count as equal.
        if (this != other) {
            if (other instanceof app.settings.model.LegalInformation) {
                app.settings.model.LegalInformation that = (app.settings.model.LegalInformation)other;
                if (Intrinsics.areEqual(this.text, that.text)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final String text;
}
