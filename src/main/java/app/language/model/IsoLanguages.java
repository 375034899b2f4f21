/*
 * Immutable wrapper around a list of IsoLanguage values that compares, hashes and prints by that
 * list, with a null list hashing to 0. Equality depends on element order and on IsoLanguage.equals
 * for each element.
 */
package app.language.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IsoLanguages {
   public final List<IsoLanguage> codes;

   public IsoLanguages(List<IsoLanguage> codes) {
      this.codes = codes;
   }

   public final List<IsoLanguage> getCodes() {
      return this.codes;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof IsoLanguages) {
            IsoLanguages languages = (IsoLanguages)other;
            if(!Intrinsics.areEqual(this.codes, languages.codes)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      List<IsoLanguage> codes = this.codes;
      int result;
      if(codes != null) {
         result = codes.hashCode();
      } else {
         result = 0;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ISOLanguages(codes=" + this.codes + ")";
   }
}
