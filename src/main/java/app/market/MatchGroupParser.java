/*
 * Reads one numbered capture group of a regex match as an int; intGroup simply forwards to
 * parseIntGroup.
 */
package app.market;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

public final class MatchGroupParser {

  public static final int intGroup(MatchResult result, int groupIndex) {
    return parseIntGroup(result, groupIndex);
  }

  public static final int parseIntGroup(MatchResult result, int groupIndex) {
    // A group that took no part in the match comes back null and ends in a NullPointerException;
    // non-digit text or a value beyond int range throws NumberFormatException.
    MatchGroup group = result.getGroups().get(groupIndex);
    if (group == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    return Integer.parseInt(group.getValue());
  }

}
