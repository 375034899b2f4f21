/*
 * Lists the player features a caller may use, with all four default methods returning false, so an
 * implementation permits a feature only by overriding it. The defaults live in the nested holder
 * class as static methods that take the instance as $this, which is never read. The holder has six
 * methods: the two extra ones have no matching interface method.
 */
package app.state2;

public interface FeatureToggles {
    default boolean allowsSeek() { return FeatureTogglesDefaults.allowsSeekDefault(this); }

    default boolean allowsPip() { return FeatureTogglesDefaults.allowsPipDefault(this); }

    default boolean allowsCasting() { return FeatureTogglesDefaults.allowsCastingDefault(this); }

    default boolean allowsDownload() { return FeatureTogglesDefaults.allowsDownloadDefault(this); }

    final class FeatureTogglesDefaults {
        public static boolean allowsSeekDefault(FeatureToggles $this) {
            return false;
        }

        public static boolean allowsPipDefault(FeatureToggles $this) {
            return false;
        }

        public static boolean allowsCastingDefault(FeatureToggles $this) {
            return false;
        }

        public static boolean allowsDownloadDefault(FeatureToggles $this) {
            return false;
        }

        public static boolean allowsUnspecifiedDefault(FeatureToggles $this) {
            return false;
        }

        /**
         * The only default in the holder that returns true.
         */
        public static boolean allowsAllDefault(FeatureToggles $this) {
            return true;
        }
    }
}
