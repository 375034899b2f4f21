/*
 * Holds four nullable Long values describing a list: entry count, total results, updated and
 * expires.
 */
package app.guide.model;

import app.api.model.Timestamped;

public class ListMetadata
    implements Timestamped {

  public ListMetadata(
      Long entryCount,
      Long totalResults,
      Long updated,
      Long expires) {

    this.entryCount = entryCount;
    this.totalResults = totalResults;
    this.updated = updated;
    this.expires = expires;
  }

  /**
   * The Timestamped timestamp is the expires value, not updated.
   */
  @Override
  public Long getTimestamp() {
    return expires;
  }

  public final Long getEntryCount() {
    return entryCount;
  }

  public final Long getTotalResults() {
    return totalResults;
  }

  public final Long getUpdated() {
    return updated;
  }

  public final Long entryCount;
  public final Long totalResults;
  public final Long updated;
  public final Long expires;
}
