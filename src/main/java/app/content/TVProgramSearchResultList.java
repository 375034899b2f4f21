/*
 * Wraps the list of TV-program hits from one search, delegating equality and hashing to the list
 * itself; a null list is allowed.
 */
package app.content;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TVProgramSearchResultList {
   public final List<TVProgramSearchResult> entries;

   public TVProgramSearchResultList(List<TVProgramSearchResult> entries) {
      this.entries = entries;
   }

   public final List<TVProgramSearchResult> getEntries() {
      return this.entries;
   }

   /**
    * Two wrappers are equal when both lists are null or the lists are equal element by element in
    * order.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof TVProgramSearchResultList) {
            TVProgramSearchResultList list = (TVProgramSearchResultList)other;
            if(Intrinsics.areEqual(this.entries, list.entries)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * A null list hashes to 0, while an empty list hashes to 1 under the List contract, and the two
    * are also unequal in equals.
    */
   @Override
   public int hashCode() {
      int entriesHash;
      if(this.entries != null) {
         entriesHash = this.entries.hashCode();
      } else {
         entriesHash = 0;
      }

      return entriesHash;
   }

   @Override
   public String toString() {
      return "TVProgramSearchResultList(entries=" + this.entries + ")";
   }
}
