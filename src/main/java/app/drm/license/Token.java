/*
 * Immutable pair of a token value and its type, with equality, hashing and text form all built
 * from both fields.
 */
package app.drm.license;

import kotlin.jvm.internal.Intrinsics;

/**
 * Contains information about the type and value of a Token.
 *
 * @property value The provided token.
 * @property type The type of the token.
 */
public final class Token {
   public final String value;
   public final String type;

   public Token(String value, String type) {
      this.value = value;
      this.type = type;
   }

   public final String getType() {
      return this.type;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(other instanceof Token) {
            Token token = (Token)other;
            // Two tokens are equal only when both value and type match, with nulls counting as
            // equal.
            if(Intrinsics.areEqual(this.value, token.value) && Intrinsics.areEqual(this.type, token.type)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      String value = this.value;
      // For example, value "a" (hash 97) with a null type gives 97·31 + 0 = 3,007.
      int hash = (value != null ? value.hashCode() : 0) * 31;
      String type = this.type;
      return hash + (type != null ? type.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The value is printed as is, alongside its type.
      return "Token(value=" + this.value + ", type=" + this.type + ")";
   }
}
