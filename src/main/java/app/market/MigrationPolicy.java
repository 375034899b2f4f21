/*
 * Decides whether the app should hand over to a replacement app, and compares dotted version
 * strings. getMigrationType reads the replacement date, app id and optional flag from Settings and
 * the clock from TimeProvider. It returns NO_MIGRATION until the replacement date has passed, and
 * SOFT or HARD after. isVersionLessThan parses both strings with versionPattern and compares them
 * field by field.
 */
package app.market;

import android.content.Context;

import app.log.LogFacade;

import app.settings.model.Settings;

import app.timesync.TimeProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class MigrationPolicy {

  public static final MigrationPolicy INSTANCE = new MigrationPolicy();

  /**
   * Must match the whole string: three dot-separated digit runs, then an optional non-whitespace
   * suffix joined to the patch. For example "1.2.3-rc1" gives 1, 2, 3 and "-rc1".
   */
  public static final Regex versionPattern = new Regex("(\\d+)\\.(\\d+)\\.(\\d+)(\\S+)?");

  public final MigrationType getMigrationType(final Context context, final TimeProvider timeProvider, final Settings settings) {
    // Migration applies only when both date and id are set and the id differs from this app's own
    // package name.
    final boolean migrationRequired = (settings.getReplacementDate() != null) && (settings.getReplacementAppId() != null) && !Intrinsics.areEqual(settings.getReplacementAppId(), context.getApplicationInfo().packageName);

    if (!migrationRequired)
      return MigrationType.NO_MIGRATION;

    final long currentTime = timeProvider.nowMillis();
    final Date replacementDate = settings.getReplacementDate();
    if (replacementDate == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    final long expirationDate = replacementDate.getTime();
    final long currentTimeOffset = currentTime;

    // The comparison is strict, so at exactly the replacement millisecond the result is still
    // NO_MIGRATION.
    if (!(currentTimeOffset > expirationDate))
      return MigrationType.NO_MIGRATION;

    // Only an explicit TRUE gives SOFT_MIGRATION; a null or FALSE flag gives HARD_MIGRATION.
    final boolean softMigrationAvailable = Intrinsics.areEqual(settings.getReplacementIsOptional(), Boolean.valueOf(true));

    return (softMigrationAvailable) ? MigrationType.SOFT_MIGRATION : (MigrationType.HARD_MIGRATION);

  }

  // Compares major, minor and patch numbers, then the optional suffix.
  public final boolean isVersionLessThan(String version, String other) {
    final MatchResult versionMatch = versionPattern.matchEntire(version);
    if (versionMatch == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    final MatchResult otherMatch = versionPattern.matchEntire(other);

    // An unparseable other string yields false, while an unparseable version throws just above,
    // outside the try.
    if (otherMatch == null)
      return false;

    try {
      final int major = MatchGroupParser.intGroup(versionMatch, 1);
      final int otherMajor = MatchGroupParser.intGroup(otherMatch, 1);
      if (major != otherMajor)
        return major < otherMajor;

      final int minor = MatchGroupParser.intGroup(versionMatch, 2);
      final int otherMinor = MatchGroupParser.intGroup(otherMatch, 2);
      if (minor != otherMinor)
        return minor < otherMinor;

      final int patch = MatchGroupParser.intGroup(versionMatch, 3);
      final int otherPatch = MatchGroupParser.intGroup(otherMatch, 3);
      if (patch != otherPatch)
        return patch < otherPatch;

      final MatchGroup suffix = versionMatch.getGroups().get(4);
      final MatchGroup otherSuffix = otherMatch.getGroups().get(4);

      if (suffix == null && otherSuffix == null)
        return false;

      // With equal numbers, a plain version ranks below a suffixed one: "1.2.3" is less than
      // "1.2.3-beta". Two suffixes compare as plain strings, so "-rc10" sorts before "-rc2".
      if (suffix == null && otherSuffix != null)
        return true;

      if (suffix != null && otherSuffix == null)
        return false;

      return suffix.getValue().compareTo(otherSuffix.getValue()) < 0;
    } catch (Throwable t) {
      LogFacade.error(t);
      return false;
    }
  }
}
