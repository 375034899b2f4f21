/*
 * Pairs the movies-and-series hits with the TV-program hits of one search, and compares and hashes
 * the pair as a value. The constructor accepts null for either part, although
 * SearchResultsJsonAdapter rejects a missing tvPrograms.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResults {
   public final MoviesAndSeriesSearchResultList moviesAndSeries;
   public final TVProgramSearchResultList tvPrograms;

   public SearchResults(MoviesAndSeriesSearchResultList moviesAndSeries, TVProgramSearchResultList tvPrograms) {
      this.moviesAndSeries = moviesAndSeries;
      this.tvPrograms = tvPrograms;
   }

   public final MoviesAndSeriesSearchResultList getMoviesAndSeries() {
      return this.moviesAndSeries;
   }

   public final TVProgramSearchResultList getTvPrograms() {
      return this.tvPrograms;
   }

   /**
    * Both parts are compared with Intrinsics.areEqual, so null matches only null, and equality
    * otherwise rests on each list type's own equals.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof SearchResults) {
            SearchResults results = (SearchResults)other;
            if(Intrinsics.areEqual(this.moviesAndSeries, results.moviesAndSeries) && Intrinsics.areEqual(this.tvPrograms, results.tvPrograms)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * A null part counts as 0, so with both parts null the hash is 0*31+0 = 0.
    */
   @Override
   public int hashCode() {
      int tvProgramsHash = 0;
      int moviesHash;
      if(this.moviesAndSeries != null) {
         moviesHash = this.moviesAndSeries.hashCode();
      } else {
         moviesHash = 0;
      }

      if(this.tvPrograms != null) {
         tvProgramsHash = this.tvPrograms.hashCode();
      }

      return moviesHash * 31 + tvProgramsHash;
   }

   @Override
   public String toString() {
      return "SearchResults(moviesAndSeries=" + this.moviesAndSeries + ", tvPrograms=" + this.tvPrograms + ")";
   }
}
