/*
 * Holds an action name and its source as two nullable strings with value semantics. Equality,
 * hashing and the text form all derive from both fields, so two messages carrying the same pair
 * behave as one key in a map or set.
 */
package app.action.message;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMessage {

    static {
        // The static block builds one Companion and keeps no reference to it; the class holds no
        // other static state.
        new Companion(null);
    }

    public final String action;
    public final String source;

    public ActionMessage(String action, String source) {
        this.action = action;
        this.source = source;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first. Otherwise only another ActionMessage can be equal, and both
        // fields are compared null-safely, so two messages with a null action and the same source
        // are equal.
        if (this != other) {
            if (other instanceof ActionMessage) {
                ActionMessage otherMessage = (ActionMessage) other;
                return Intrinsics.areEqual(this.action, otherMessage.action) && Intrinsics.areEqual(this.source, otherMessage.source);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String actionHash = this.action;
        // Null fields hash as 0. So action "a" with a null source hashes to "a".hashCode() * 31,
        // and a message with both fields null hashes to 0.
        int result = (actionHash != null ? actionHash.hashCode() : 0) * 31;
        String sourceHash = this.source;
        return result + (sourceHash != null ? sourceHash.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SimpleActionMessage(action=");
        builder.append(this.action);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(")");
        return builder.toString();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
