/*
 * An immutable value holding a product's availability window and currency, with equals, hashCode
 * and toString built over the three fields in the same order. Any field may be null, and
 * SearchResultProductJsonAdapter requires none of them.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class SearchResultProduct {
   public final Date availabilityEnd;
   public final Date availabilityStart;
   public final String currency;

   public SearchResultProduct(Date availabilityEnd, Date availabilityStart, String currency) {
      this.availabilityEnd = availabilityEnd;
      this.availabilityStart = availabilityStart;
      this.currency = currency;
   }

   /**
    * Fields are compared with Intrinsics.areEqual, which treats two nulls as equal and otherwise
    * calls equals, so two Dates match when their millisecond values match.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof SearchResultProduct) {
            SearchResultProduct product = (SearchResultProduct)other;
            if(Intrinsics.areEqual(this.availabilityEnd, product.availabilityEnd) && Intrinsics.areEqual(this.availabilityStart, product.availabilityStart) && Intrinsics.areEqual(this.currency, product.currency)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Null fields count as 0, and the rest fold as (end*31+start)*31+currency. With only currency
    * "a" set, this is (0*31+0)*31+97 = 97, and with all three null it is 0.
    */
   @Override
   public int hashCode() {
      int currencyHash = 0;
      int endHash;
      if(this.availabilityEnd != null) {
         endHash = this.availabilityEnd.hashCode();
      } else {
         endHash = 0;
      }

      int startHash;
      if(this.availabilityStart != null) {
         startHash = this.availabilityStart.hashCode();
      } else {
         startHash = 0;
      }

      if(this.currency != null) {
         currencyHash = this.currency.hashCode();
      }

      return (endHash * 31 + startHash) * 31 + currencyHash;
   }

   @Override
   public String toString() {
      return "SearchResultProduct(availabilityEnd=" + this.availabilityEnd + ", availabilityStart=" + this.availabilityStart + ", currency=" + this.currency + ")";
   }
}
