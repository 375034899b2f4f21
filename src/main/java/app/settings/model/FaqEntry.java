/*
 * Immutable question-and-answer pair, with the question as plain text and the answer as a
 * TextValue. Equality and hashing cover both fields.
 */
package app.settings.model;

import app.json2.TextValue;
import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class FaqEntry {
    @Json(
            name = "q"
    )
    public final String question;
    @Json(
            name = "a"
    )
    public final TextValue answer;

    public final String getQuestion() {
        return this.question;
    }

    public final TextValue getAnswer() {
        return this.answer;
    }

    public FaqEntry(@Json(name = "q") String question, @Json(name = "a") TextValue answer) {
        this.question = question;
        this.answer = answer;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FaqEntry) {
                FaqEntry other = (FaqEntry)o;
                if (Intrinsics.areEqual(this.question, other.question) && Intrinsics.areEqual(this.answer, other.answer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String questionValue = this.question;
        int answerHash = 0;
        // The question hash is scaled by 31 before the answer hash is added, and a null field
        // counts as 0. For example, question "a" (hash 97) with a null answer gives 97 * 31 =
        // 3007.
        int partial = (questionValue != null ? questionValue.hashCode() : 0) * 31;
        TextValue answerValue = this.answer;
        if (answerValue != null) {
            answerHash = answerValue.hashCode();
        }

        return partial + answerHash;
    }

    @Override
    public String toString() {
        return "FAQEntry(question=" + this.question + ", answer=" + this.answer + ")";
    }
}
