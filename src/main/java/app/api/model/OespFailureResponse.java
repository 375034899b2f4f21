/*
 * Value type describing a failure by four nullable strings: type, code, reason and system.
 * Equality, hashing and text form each use all four fields in that fixed order. Two instances with
 * the same four strings are interchangeable as map keys or set members.
 */
package app.api.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>A failure response made of a type, a code, a reason and a system.</p>
 */
public final class OespFailureResponse {

    static {
        // Runs once when the class is loaded and creates a Companion instance.
        new OespFailureResponse.Companion((DefaultConstructorMarker)null);
    }

    public final String type;
    public final String code;
    public final String reason;
    public final String system;

    public OespFailureResponse(String type, String code, String reason, String system) {
        this.type = type;
        this.code = code;
        this.reason = reason;
        this.system = system;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getSystem() {
        return this.system;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OespFailureResponse) {
                OespFailureResponse that = (OespFailureResponse)other;
                // Intrinsics.areEqual compares null-safely, so two nulls in the same field count
                // as equal and a null never equals a non-null string.
                if (Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.code, that.code) && Intrinsics.areEqual(this.reason, that.reason) && Intrinsics.areEqual(this.system, that.system)) {
                    return true;
                }
            }

            return false;
        } else {
            // The identity case returns true without comparing fields.
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.type;
        // Folds the fields as ((h(type)*31 + h(code))*31 + h(reason))*31 + h(system), counting
        // null as 0. With every field null the result is 0. With only system set, the result is
        // just system's hash.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.code;
        int next = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.reason;
        result = (next + (value != null ? value.hashCode() : 0)) * 31;
        value = this.system;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        String type = this.type;
        String code = this.code;
        String reason = this.reason;
        String system = this.system;
        // Prints null fields as the word null, e.g. OespFailureResponse(type=null, code=X,
        // reason=null, system=null).
        return "OespFailureResponse(type=" + type + ", code=" + code + ", reason=" + reason + ", system=" + system + ")";
    }

    /**
     * The data object's companion.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
