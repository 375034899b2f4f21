/*
 * An immutable value describing the series, season and episode that a search hit belongs to, with
 * value equality over all ten fields. Names and ids are strings and the counts and numbers are
 * boxed Integers, so any of them may be null here; only SearchResultSeriesJsonAdapter insists on
 * seriesId. Getters exist for only some fields, and the rest are read through the public final
 * fields.
 */
package app.content;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultSeries {
   public final String episodeName;
   public final Integer episodeNumber;
   public final Integer numberOfEpisodeTitles;
   public final String parentSeriesId;
   public final Integer seasonCount;
   public final String seasonName;
   public final Integer seasonNumber;
   public final String seriesId;
   public final String seriesName;
   public final Integer specialsCount;

   /**
    * Constructor order differs from field declaration order, with seriesId eighth, after
    * episodeNumber. Many arguments share the String or Integer type, so a swapped position still
    * compiles and silently stores values in the wrong fields.
    */
   public SearchResultSeries(String episodeName, String parentSeriesId, String seriesName, String seasonName, Integer numberOfEpisodeTitles, Integer seasonNumber, Integer episodeNumber, String seriesId, Integer specialsCount, Integer seasonCount) {
      this.episodeName = episodeName;
      this.parentSeriesId = parentSeriesId;
      this.seriesName = seriesName;
      this.seasonName = seasonName;
      this.numberOfEpisodeTitles = numberOfEpisodeTitles;
      this.seasonNumber = seasonNumber;
      this.episodeNumber = episodeNumber;
      this.seriesId = seriesId;
      this.specialsCount = specialsCount;
      this.seasonCount = seasonCount;
   }

   public final Integer getNumberOfEpisodeTitles() {
      return this.numberOfEpisodeTitles;
   }

   public final String getParentSeriesId() {
      return this.parentSeriesId;
   }

   public final Integer getSeasonCount() {
      return this.seasonCount;
   }

   public final String getSeriesId() {
      return this.seriesId;
   }

   public final String getSeriesName() {
      return this.seriesName;
   }

   /**
    * Intrinsics.areEqual matches null only with null, so a field that is null on one side and set
    * on the other makes two series unequal; Integer fields compare by value, not identity.
    */
   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof SearchResultSeries) {
            SearchResultSeries series = (SearchResultSeries)other;
            if(Intrinsics.areEqual(this.episodeName, series.episodeName) && Intrinsics.areEqual(this.parentSeriesId, series.parentSeriesId) && Intrinsics.areEqual(this.seriesName, series.seriesName) && Intrinsics.areEqual(this.seasonName, series.seasonName) && Intrinsics.areEqual(this.numberOfEpisodeTitles, series.numberOfEpisodeTitles) && Intrinsics.areEqual(this.seasonNumber, series.seasonNumber) && Intrinsics.areEqual(this.episodeNumber, series.episodeNumber) && Intrinsics.areEqual(this.seriesId, series.seriesId) && Intrinsics.areEqual(this.specialsCount, series.specialsCount) && Intrinsics.areEqual(this.seasonCount, series.seasonCount)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Each field, counted as 0 when null, is added and the running total is multiplied by 31, in
    * constructor order. With only specialsCount = 3 set the hash is 3*31 = 93, and with only
    * seasonCount = 3 set it is 3, so equal objects always hash alike.
    */
   @Override
   public int hashCode() {
      int hash = (this.episodeName != null ? this.episodeName.hashCode() : 0) * 31;
      hash = (hash + (this.parentSeriesId != null ? this.parentSeriesId.hashCode() : 0)) * 31;
      hash = (hash + (this.seriesName != null ? this.seriesName.hashCode() : 0)) * 31;
      hash = (hash + (this.seasonName != null ? this.seasonName.hashCode() : 0)) * 31;
      hash = (hash + (this.numberOfEpisodeTitles != null ? this.numberOfEpisodeTitles.hashCode() : 0)) * 31;
      hash = (hash + (this.seasonNumber != null ? this.seasonNumber.hashCode() : 0)) * 31;
      hash = (hash + (this.episodeNumber != null ? this.episodeNumber.hashCode() : 0)) * 31;
      hash = (hash + (this.seriesId != null ? this.seriesId.hashCode() : 0)) * 31;
      hash = (hash + (this.specialsCount != null ? this.specialsCount.hashCode() : 0)) * 31;
      return hash + (this.seasonCount != null ? this.seasonCount.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Fields are listed in constructor order, and a null prints as "null".
      return "SearchResultSeries(episodeName=" + this.episodeName + ", parentSeriesId=" + this.parentSeriesId + ", seriesName=" + this.seriesName + ", seasonName=" + this.seasonName + ", numberOfEpisodeTitles=" + this.numberOfEpisodeTitles + ", seasonNumber=" + this.seasonNumber + ", episodeNumber=" + this.episodeNumber + ", seriesId=" + this.seriesId + ", specialsCount=" + this.specialsCount + ", seasonCount=" + this.seasonCount + ")";
   }
}
